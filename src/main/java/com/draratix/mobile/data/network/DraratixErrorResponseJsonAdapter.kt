/*
 * Converts DraratixErrorResponse to and from JSON by walking the object's keys. Reading matches
 * each key against a prebuilt options table, hands values to Moshi's boolean and Meta adapters,
 * skips unknown keys, and requires the success key before building the result. Writing always
 * emits both keys in a fixed order.
 */
package com.draratix.mobile.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DraratixErrorResponse].
 */
class DraratixErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DraratixErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "meta")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isSuccess")

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  /**
   * Later duplicate keys overwrite earlier ones, and an absent meta key leaves meta null.
   */
  override fun fromJson(reader: JsonReader): DraratixErrorResponse {
    var isSuccess: Boolean? = null
    var meta: Meta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isSuccess = booleanAdapter.fromJson(reader)
          if (isSuccess == null) {
            throw Util.unexpectedNull("isSuccess", "success", reader)
          }
        }
        1 -> meta = metaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is checked only after the whole object is consumed, so a body without success fails
    // here with missingProperty rather than partway through the read.
    if (isSuccess == null) {
      throw Util.missingProperty("isSuccess", "success", reader)
    }

    return DraratixErrorResponse(
        isSuccess = isSuccess,
        meta = meta
    )
  }

  override fun toJson(writer: JsonWriter, value_: DraratixErrorResponse?) {
    // Null input is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.isSuccess)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(DraratixErrorResponse)") }
}
