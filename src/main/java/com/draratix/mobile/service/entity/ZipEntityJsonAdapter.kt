/*
 * Converts ZipEntity to and from a JSON object holding a single nullable isValidZipCode flag,
 * using a boxed Boolean adapter so JSON null is allowed.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ZipEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZipEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isValidZipCode")

  /**
   * javaObjectType gives the boxed Boolean, so this adapter's type can hold null.
   */
  private val isValidZipCodeAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isValidZipCode")

  override fun fromJson(reader: JsonReader): ZipEntity {
    reader.beginObject()
    // Stays null both when the key is absent and when it is JSON null, and neither case throws.
    var isValidZipCode: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isValidZipCode = isValidZipCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZipEntity(
        isValidZipCode = isValidZipCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: ZipEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isValidZipCode")
    // A null flag is passed to the adapter as it is rather than skipped.
    isValidZipCodeAdapter.toJson(writer, value_.isValidZipCode)
    writer.endObject()
  }

  /**
   * 31 equals the length of the string passed with it.
   */
  override fun toString(): String = LongHasher.stringOf(31, "GeneratedJsonAdapter(ZipEntity)")
}
