/*
 * Maps one Result to and from a JSON object keyed "AlertTypeString", "Title", "Message" and
 * "Order", and skips any other keys. Each known key is read with the shared String or Int adapter
 * and clears that property's bit in a mask. After the object closes, the mask picks the plain
 * constructor when all four keys appeared, or a cached reflective defaults constructor that fills
 * in the rest. toJson always writes all four keys in that order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UpdatesEntity_ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatesEntity.Result>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("AlertTypeString", "Title", "Message", "Order")

  /**
   * Shared by type, title and message.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "type",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType,
    emptySet(),
    "order",
  )

  override fun toString(): String =
    "GeneratedJsonAdapter(UpdatesEntity.Result)"

  @Volatile
  private var resultConstructor:
      Constructor<UpdatesEntity.Result>? = null

  override fun fromJson(reader: JsonReader): UpdatesEntity.Result? {
    reader.beginObject()
    var type: String? = null
    var title: String? = null
    var message: String? = null
    // Starts at 0 rather than null so the reflective call never passes null for the primitive int
    // parameter when "Order" is absent; in that case the constructor ignores this 0 and uses its
    // own default.
    var order: Int? = 0

    // One bit per property; a cleared bit means the property was read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws an exception naming the property and the key; only an absent key
          // gets a default. A repeated key keeps its last value.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "type",
            "AlertTypeString",
            reader,
          )
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "title",
            "Title",
            reader,
          )
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "message",
            "Message",
            reader,
          )
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "order",
            "Order",
            reader,
          )
          mask0 = mask0 and 8.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    } // while

    reader.endObject()

    // -16 is -1 with the low four bits cleared, meaning type, title, message and order were all
    // read.
    if (mask0 == -16) {
      return UpdatesEntity.Result(
        type = type!!,
        title = title!!,
        message = message!!,
        order = order!!
      )
    } else {
      // Example: {"Title":"Hi"} leaves mask0 = -3. Bits 0, 2 and 3 stay set, so the constructor
      // uses "None", "" and 0 and keeps "Hi".
      val localConstructor = resultConstructor ?: UpdatesEntity.Result::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { resultConstructor = it }
      return localConstructor.newInstance(
        type,
        title,
        message,
        order,
        mask0,
        null
      )!!
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdatesEntity.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("AlertTypeString")
    stringAdapter.toJson(writer, value_.type)
    writer.name("Title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("Message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("Order")
    intAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}
