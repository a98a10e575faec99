/*
 * Converts FlowResultItems to and from a JSON object with one key, "email". Because email is
 * nullable and has no default, no mask or reflective constructor is needed. A missing key and a
 * JSON null both produce a null email, and unknown keys are skipped.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidatePinEntity_FlowResultItemsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidatePinEntity.FlowResultItems>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val emailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  override fun toString(): String = "GeneratedJsonAdapter(ValidatePinEntity.FlowResultItems)"

  override fun fromJson(reader: JsonReader): ValidatePinEntity.FlowResultItems {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "email" key overwrites the earlier value, so the last one wins.
        0 -> email = emailAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return ValidatePinEntity.FlowResultItems(email = email)
  }

  override fun toJson(writer: JsonWriter, value_: ValidatePinEntity.FlowResultItems?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    emailAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
