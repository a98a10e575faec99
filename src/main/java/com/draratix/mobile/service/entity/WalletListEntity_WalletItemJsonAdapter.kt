/*
 * Converts between JSON objects and WalletListEntity.WalletItem with Moshi, mapping the wire names
 * in options to the item's fields. fromJson reads keys in any order and records in mask0 which
 * defaulted fields it saw. When all of them were seen it calls the constructor directly; otherwise
 * it calls a reflectively found constructor that takes the mask and is cached in constructorRef.
 * toJson writes all eight fields in a fixed order.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletListEntity_WalletItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WalletListEntity.WalletItem>() {
  /**
   * Each name's position in this list is the number selectName returns, so the order must match
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("walletItemID",
      "maskedWalletItemAccountNumber", "nickName", "paymentCategoryType", "paymentMethodType",
      "bankName", "expirationDate", "isDefault")

  private val itemIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "itemId")

  /**
   * Shared by all six non-null String fields other than itemId, since they have the same type.
   */
  private val maskedAccountNumberAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "maskedAccountNumber")

  private val isDefaultAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDefault")

  @Volatile
  private var constructorRef: Constructor<WalletListEntity.WalletItem>? = null

  override fun fromJson(reader: JsonReader): WalletListEntity.WalletItem {
    // All bits start set, and reading each defaulted field clears its bit, from bit 1 for the
    // account number up to bit 7 for isDefault. A bit still set later tells the constructor to use
    // that field's default; itemId's bit 0 is never touched.
    var mask0 = -1
    reader.beginObject()
    var itemId: String? = null
    var maskedAccountNumber: String? = null
    var nickname: String? = null
    var paymentCategoryType: String? = null
    var paymentMethodType: String? = null
    var bankName: String? = null
    var expirationDate: String? = null
    var isDefault: Boolean? = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the other fields, a JSON null here is accepted and leaves itemId null.
          itemId = itemIdAdapter.fromJson(reader)
        }
        1 -> {
          maskedAccountNumber = maskedAccountNumberAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("maskedAccountNumber",
              "maskedWalletItemAccountNumber", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          nickname = maskedAccountNumberAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nickname", "nickName", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          paymentCategoryType = maskedAccountNumberAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentCategoryType", "paymentCategoryType", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          paymentMethodType = maskedAccountNumberAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentMethodType", "paymentMethodType", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          bankName = maskedAccountNumberAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bankName", "bankName", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          expirationDate = maskedAccountNumberAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("expirationDate", "expirationDate", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isDefault = isDefaultAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isDefault", "isDefault", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff01 is the mask with bits 1 to 7 cleared, so every defaulted field was present. If
    // only bankName is missing, bit 5 stays set, mask0 is 0xffffff21 and the reflective path below
    // runs.
    if (mask0 == 0xffffff01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WalletListEntity.WalletItem(itemId, maskedAccountNumber!!, nickname!!,
          paymentCategoryType!!, paymentMethodType!!, bankName!!, expirationDate!!,
          isDefault!!)
    }
    // Looked up on first use and stored in constructorRef. Its parameters are the eight fields,
    // the int mask and the default-constructor marker. Threads racing here may each look it up
    // before one stores it.
    val localConstructor: Constructor<WalletListEntity.WalletItem> = this.constructorRef ?:
        WalletListEntity.WalletItem::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Absent fields are passed as their initial null or false, and the set bits in mask0 make the
    // constructor use their defaults instead; the trailing null fills the marker slot.
    return localConstructor.newInstance(
        itemId,
        maskedAccountNumber,
        nickname,
        paymentCategoryType,
        paymentMethodType,
        bankName,
        expirationDate,
        isDefault,
        mask0,
        null
    )
  }

  /**
   * Writes every field, including a null itemId, under the same wire names fromJson accepts; a
   * null value_ throws rather than producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: WalletListEntity.WalletItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("walletItemID")
    itemIdAdapter.toJson(writer, value_.itemId)
    writer.name("maskedWalletItemAccountNumber")
    maskedAccountNumberAdapter.toJson(writer, value_.maskedAccountNumber)
    writer.name("nickName")
    maskedAccountNumberAdapter.toJson(writer, value_.nickname)
    writer.name("paymentCategoryType")
    maskedAccountNumberAdapter.toJson(writer, value_.paymentCategoryType)
    writer.name("paymentMethodType")
    maskedAccountNumberAdapter.toJson(writer, value_.paymentMethodType)
    writer.name("bankName")
    maskedAccountNumberAdapter.toJson(writer, value_.bankName)
    writer.name("expirationDate")
    maskedAccountNumberAdapter.toJson(writer, value_.expirationDate)
    writer.name("isDefault")
    isDefaultAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }

  /**
   * The first argument, 49, equals the length of the string passed with it.
   */
  override fun toString(): String = LongHasher.stringOf(49,
      "GeneratedJsonAdapter(WalletListEntity.WalletItem)")
}
