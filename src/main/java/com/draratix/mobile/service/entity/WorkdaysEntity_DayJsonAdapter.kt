/*
 * Maps a JSON object with key and value fields to WorkdaysEntity.Day, parsing value through a
 * LocalDate adapter that the given Moshi instance must provide. Neither field has a default, so
 * fromJson needs no mask and no reflective constructor.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class WorkdaysEntity_DayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkdaysEntity.Day>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val indexAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "index")

  private val dateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  override fun fromJson(reader: JsonReader): WorkdaysEntity.Day {
    reader.beginObject()
    var index: String? = null
    var date: LocalDate? = null
    // Keys may come in any order, and if a key repeats, the last value read wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> index = indexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "key",
            reader)
        1 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null was already rejected with unexpectedNull above; here a key that never
    // appeared throws missingProperty.
    return WorkdaysEntity.Day(
        index = index ?: throw Util.missingProperty("index", "key", reader),
        date = date ?: throw Util.missingProperty("date", "value", reader)
    )
  }

  /**
   * Writes key before value, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: WorkdaysEntity.Day?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    indexAdapter.toJson(writer, value_.index)
    writer.name("value")
    dateAdapter.toJson(writer, value_.date)
    writer.endObject()
  }

  /**
   * 40 equals the length of the string passed alongside it.
   */
  override fun toString(): String = LongHasher.stringOf(40,
      "GeneratedJsonAdapter(WorkdaysEntity.Day)")
}
