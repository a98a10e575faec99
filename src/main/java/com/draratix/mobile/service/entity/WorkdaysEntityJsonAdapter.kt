/*
 * Reads and writes WorkdaysEntity as a JSON object with one WorkDayList array, passing the
 * elements to a List<Day> adapter obtained from Moshi. fromJson tracks in mask0 whether the list
 * appeared. An absent key falls back to the class's empty-list default through a reflectively
 * found constructor cached in constructorRef.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkdaysEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkdaysEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("WorkDayList")

  private val workDaysAdapter: JsonAdapter<List<WorkdaysEntity.Day>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkdaysEntity.Day::class.java),
      emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<WorkdaysEntity>? = null

  override fun fromJson(reader: JsonReader): WorkdaysEntity {
    // Bit 0 stands for results and is cleared only when WorkDayList is read; an explicit JSON null
    // throws instead.
    var mask0 = -1
    reader.beginObject()
    var workDays: List<WorkdaysEntity.Day>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          workDays = workDaysAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("results", "WorkDayList", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only if the key was present; otherwise mask0 stays -1 and the constructor path below
    // supplies emptyList().
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WorkdaysEntity(workDays!!)
    }
    val localConstructor: Constructor<WorkdaysEntity> = this.constructorRef ?:
        WorkdaysEntity::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The trailing null fills the default-constructor marker parameter.
    return localConstructor.newInstance(workDays, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: WorkdaysEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("WorkDayList")
    workDaysAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 36 matches the length of the accompanying string.
   */
  override fun toString(): String = LongHasher.stringOf(36,
      "GeneratedJsonAdapter(WorkdaysEntity)")
}
