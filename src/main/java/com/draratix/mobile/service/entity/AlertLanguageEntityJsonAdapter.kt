/*
 * Reads and writes AlertLanguageEntity as a one-key JSON object, skipping any other keys on input.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class AlertLanguageEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AlertLanguageEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  /**
   * An explicit null fails at once through unexpectedNull. An absent key fails after endObject
   * through missingProperty, so {} and {"language":null} raise different errors.
   */
  public override fun fromJson(reader: JsonReader): AlertLanguageEntity {
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> language = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("language", "language", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlertLanguageEntity(
        language = language ?: throw Util.missingProperty("language", "language", reader)
    )
  }

  /**
   * A null entity throws NullPointerException; wrap the adapter with nullSafe() to write JSON null
   * instead.
   */
  public override fun toJson(writer: JsonWriter, value_: AlertLanguageEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }

  /**
   * 41 is only the builder's starting capacity; the text is
   * GeneratedJsonAdapter(AlertLanguageEntity).
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AlertLanguageEntity").append(')') }
}
