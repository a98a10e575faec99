/*
 * Maps EnergyTipEntity to a JSON object with keys "title", "image" and "shortBody". Only title is
 * tracked in the mask, and only title rejects JSON null; image and shortBody share a nullable
 * adapter and stay null when absent. A present title lets the primary constructor run; otherwise
 * the cached reflective defaults constructor supplies the declared title default.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EnergyTipEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EnergyTipEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "image", "shortBody")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * One nullable adapter serves both image and shortBody, since both are String? and neither is
   * null-checked.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "image")

  @Volatile
  private var constructorRef: Constructor<EnergyTipEntity>? = null

  override fun toString(): String = LongHasher.decodeText(37, "GeneratedJsonAdapter(EnergyTipEntity)")

  override fun fromJson(reader: JsonReader): EnergyTipEntity {
    // title starts null. If its key never appears, that null goes to the reflective constructor,
    // which uses the default because bit 0 stays set.
    var title: String? = null
    var image: String? = null
    var shortBody: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          image = stringAdapter.fromJson(reader)
        }
        2 -> {
          shortBody = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A set bit in the mask means the title was absent and takes its default value
    if (mask0 == -2) {
      // -2 is -1 with bit 0 cleared: title was read and is non-null.
      return EnergyTipEntity(
        title = title as String,
        image = image,
        shortBody = shortBody
      )
    }
    // For example, {"image": null} ends with mask0 at -1 and takes this path. The lookup runs once
    // and is cached in the volatile constructorRef.
    val localConstructor: Constructor<EnergyTipEntity> = constructorRef
        ?: EnergyTipEntity::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(title, image, shortBody, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: EnergyTipEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("shortBody")
    stringAdapter.toJson(writer, value_.shortBody)
    writer.endObject()
  }
}
