/*
 * Reads and writes UpdatesEntity as a JSON object whose only known key is "mobile", and skips all
 * other keys. fromJson records in a bit mask whether that key appeared. If it did, the parsed list
 * goes straight to the constructor; if not, a defaults constructor supplies an empty list, and
 * that constructor is found by reflection once and then cached. Each element is parsed by the list
 * adapter Moshi supplies for Result.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UpdatesEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatesEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mobile")

  // Adapter for a List of Result elements.
  private val resultsAdapter: JsonAdapter<List<UpdatesEntity.Result>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, UpdatesEntity.Result::class.java),
      emptySet(),
      "results",
    )

  override fun toString(): String = "GeneratedJsonAdapter(UpdatesEntity)"

  @Volatile
  private var entityConstructor: Constructor<UpdatesEntity>? = null

  override fun fromJson(reader: JsonReader): UpdatesEntity? {
    var results: List<UpdatesEntity.Result>? = null
    // -1 has every bit set, and clearing bit 0 (giving -2) marks results as read. For input {} the
    // mask stays -1, so the defaults constructor replaces the passed null with an empty list.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null under "mobile" throws rather than falling back to the empty default.
          results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "results",
            "mobile",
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

    if (mask0 == -2) return UpdatesEntity(
      results = results!!,
    )
    // Some properties were absent: use the synthetic defaults constructor.
    val localConstructor = entityConstructor ?: UpdatesEntity::class.java.getDeclaredConstructor(
        List::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { entityConstructor = it }
    return localConstructor.newInstance(
        results,
        mask0,
        null
    )!!
  }

  override fun toJson(writer: JsonWriter, value_: UpdatesEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobile")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
