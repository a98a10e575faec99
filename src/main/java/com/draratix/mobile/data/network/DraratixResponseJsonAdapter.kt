/*
 * Reads and writes the generic DraratixResponse envelope. Moshi passes the resolved type argument
 * for T in types, and the payload adapter is built from it once, at construction. fromJson walks
 * the keys through the options table, filling success, meta and data and skipping unknown keys,
 * then requires success. toJson writes all three keys in order.
 */
package com.draratix.mobile.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

/**
 * [JsonAdapter] for [DraratixResponse].
 */
class DraratixResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<DraratixResponse<T>>() {
  /**
   * Exactly one resolved type is needed, because types[0] selects the payload adapter below. For
   * DraratixResponse<List<X>>, that single entry is List<X>.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("success", "meta", "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isSuccess")

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  override fun fromJson(reader: JsonReader): DraratixResponse<T> {
    var isSuccess: Boolean? = null
    var meta: Meta? = null
    var data: T? = null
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
        // A missing data key leaves data null, and duplicate keys keep the last value read.
        2 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing success key is an error even if data was read.
    if (isSuccess == null) {
      throw Util.missingProperty("isSuccess", "success", reader)
    }

    return DraratixResponse(
        isSuccess = isSuccess,
        meta = meta,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: DraratixResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.isSuccess)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("data")
    // data may be null here and is passed to the payload adapter as is.
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(DraratixResponse)") }
}
