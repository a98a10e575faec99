/*
 * Converts AccountLookupEntity.AccountDetails to and from a JSON object with five string keys, all
 * read and written through one nullable String adapter. fromJson clears one mask bit for each key
 * it meets. It then uses the plain constructor when all five were seen, and otherwise the
 * reflective defaults constructor cached in constructorRef, so absent keys take the defaults
 * declared on the class. toJson writes all five keys in a fixed order and passes null fields to
 * the string adapter unchanged.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class AccountLookupEntity_AccountDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountLookupEntity.AccountDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("AccountNumber", "CustomerID",
      "StreetNumber", "StreetAddress", "ApartmentUnitNumber")

  /**
   * Nullable, so an explicit JSON null is accepted, stored as null and still counts as present.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  @Volatile
  private var constructorRef: Constructor<AccountLookupEntity.AccountDetails>? = null

  public override fun fromJson(reader: JsonReader): AccountLookupEntity.AccountDetails {
    var accountNumber: String? = null
    var customerId: String? = null
    var streetNumber: String? = null
    var streetAddress: String? = null
    var apartmentUnitNumber: String? = null
    // Bit i stands for the i-th option: AccountNumber clears 0x1, CustomerID 0x2, StreetNumber
    // 0x4, StreetAddress 0x8 and ApartmentUnitNumber 0x10. A repeated key only overwrites the
    // value, because its bit is already clear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          customerId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          streetNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          streetAddress = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          apartmentUnitNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all clear. Example: with only AccountNumber and
    // StreetAddress present the mask is 0xfffffff6, so the else branch runs and the constructor
    // fills the other three from their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AccountLookupEntity.AccountDetails(
          accountNumber = accountNumber,
          customerId = customerId,
          streetNumber = streetNumber,
          streetAddress = streetAddress,
          apartmentUnitNumber = apartmentUnitNumber
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccountLookupEntity.AccountDetails> = this.constructorRef ?:
          AccountLookupEntity.AccountDetails::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, which only gives the
      // synthetic constructor a distinct signature.
      return localConstructor.newInstance(
          accountNumber,
          customerId,
          streetNumber,
          streetAddress,
          apartmentUnitNumber,
          mask0,
          null
        )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AccountLookupEntity.AccountDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AccountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("CustomerID")
    stringAdapter.toJson(writer, value_.customerId)
    writer.name("StreetNumber")
    stringAdapter.toJson(writer, value_.streetNumber)
    writer.name("StreetAddress")
    stringAdapter.toJson(writer, value_.streetAddress)
    writer.name("ApartmentUnitNumber")
    stringAdapter.toJson(writer, value_.apartmentUnitNumber)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("AccountLookupEntity.AccountDetails").append(')') }
}
