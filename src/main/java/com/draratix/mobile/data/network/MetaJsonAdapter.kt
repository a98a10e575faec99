/*
 * Parses and writes Meta JSON while honouring the Kotlin default for context. fromJson records in
 * a bitmask which properties were read. When all three were present, it calls the primary
 * constructor. Otherwise it reflectively calls Kotlin's synthetic defaults constructor, cached in
 * constructorRef, so missing fields take their declared defaults.
 */
package com.draratix.mobile.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Meta].
 */
class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "context")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val contextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "context")

  /**
   * Volatile so that a constructor found on one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<Meta>? = null

  override fun fromJson(reader: JsonReader): Meta {
    val result: Meta
    // Starts with all bits set. Bits 0, 1 and 2 are cleared when code, description and context are
    // read, and any bits still set tell the defaults constructor which parameters to default.
    var deferredRead: Int = -1

    var code: String? = null
    var description: String? = null
    var context: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
          deferredRead = deferredRead and 1.inv()
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          deferredRead = deferredRead and 2.inv()
        }
        2 -> {
          // An explicit JSON null for context is rejected, because the property is non-null.
          context = contextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context",
              "context", reader)
          deferredRead = deferredRead and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading all three keys clears bits 0 to 2 of -1, giving 0xFFFFFFF8, so the direct
    // constructor runs. If context is missing, bit 2 stays set and context becomes an empty
    // string.
    result = if (deferredRead == 0xFFFFFFF8.toInt()) {
      Meta(code, description, context as String)
    } else {
      val localConstructor: Constructor<Meta>? = constructorRef
      if (localConstructor == null) {
        val constructor = Meta::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructor
        constructor
      } else {
        localConstructor
      }.newInstance(code, description, context, deferredRead, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Meta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("context")
    contextAdapter.toJson(writer, value_.context)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Meta)") }
}
