/*
 * Converts ValidateBankEntity to and from a JSON object with the single key "BankName", and skips
 * any other keys. When the key is read, the mask becomes -2 and the plain constructor is used.
 * Otherwise a defaults constructor, found by reflection and cached in a volatile field, supplies
 * the empty default.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ValidateBankEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidateBankEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("BankName")

  private val bankNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bankName")

  override fun toString(): String = "GeneratedJsonAdapter(ValidateBankEntity)"

  @Volatile
  private var entityConstructor: Constructor<ValidateBankEntity>? = null

  override fun fromJson(reader: JsonReader): ValidateBankEntity? {
    var bankName: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "BankName" throws instead of yielding the empty default.
          bankName = bankNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "bankName",
            "BankName",
            reader,
          )
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    } // while
    reader.endObject()

    if (mask0 == -2) {
      return ValidateBankEntity(
        bankName = bankName!!,
      )
    } else {
      val localConstructor = entityConstructor ?: ValidateBankEntity::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { entityConstructor = it }
      // For input {} this passes null with mask -1; the set bit 0 makes the constructor substitute
      // the empty string.
      return localConstructor.newInstance(
          bankName,
          mask0,
          null
      )!!
    }
  }

  override fun toJson(writer: JsonWriter, value_: ValidateBankEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("BankName")
    bankNameAdapter.toJson(writer, value_.bankName)
    writer.endObject()
  }
}
