/*
 * Maps CompareBillEntity.Usage to a six-key JSON object whose key names equal the property names.
 * fromJson rejects JSON null for charges, usage, averageTemperature and ratePlan, and clears their
 * mask bits 0, 1, 4 and 5 as each is read; startDate and endDate touch no bit. With all four
 * tracked keys present, the primary constructor runs; otherwise the reflective defaults
 * constructor cached in constructorRef runs. toJson writes every key in options order.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class CompareBillEntity_UsageJsonAdapter(moshi: Moshi) : JsonAdapter<CompareBillEntity.Usage>() {
  /**
   * selectName returns the index in this list, so the branches 0 to 5 in fromJson follow this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("charges", "usage", "startDate",
      "endDate", "averageTemperature", "ratePlan")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "charges")

  /**
   * Typed Date?, and fromJson runs no null check on its result, so an explicit JSON null is stored
   * rather than rejected.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "startDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ratePlan")

  /**
   * Volatile publishes the cached constructor across threads; concurrent first calls may each look
   * it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<CompareBillEntity.Usage>? = null

  override fun toString(): String = LongHasher.decodeText(45, "GeneratedJsonAdapter(CompareBillEntity.Usage)")

  override fun fromJson(reader: JsonReader): CompareBillEntity.Usage {
    var charges: Double? = 0.0
    var mask0 = -1
    // Chaining from charges starts all three doubles at 0.0, a placeholder for the primitive slots
    // of the reflective constructor.
    var usage: Double? = charges
    var averageTemperature: Double? = usage
    var ratePlan: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          charges = doubleAdapter.fromJson(reader)
          if (charges == null) {
            throw Util.unexpectedNull("charges", "charges", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          usage = doubleAdapter.fromJson(reader)
          if (usage == null) {
            throw Util.unexpectedNull("usage", "usage", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          startDate = dateAdapter.fromJson(reader)
        }
        3 -> {
          endDate = dateAdapter.fromJson(reader)
        }
        4 -> {
          averageTemperature = doubleAdapter.fromJson(reader)
          if (averageTemperature == null) {
            throw Util.unexpectedNull("averageTemperature", "averageTemperature", reader)
          }
          // 0x10 is bit 4. Bits 2 and 3 sit in the positions of startDate and endDate, and nothing
          // here clears them.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          ratePlan = stringAdapter.fromJson(reader)
          if (ratePlan == null) {
            throw Util.unexpectedNull("ratePlan", "ratePlan", reader)
          }
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in the mask mark absent properties that take their default value
    if (mask0 == -52) {
      // -52 equals -1 minus 1+2+16+32, so bits 0, 1, 4 and 5 are all cleared and every
      // null-checked key was read. The set date bits do not block this path.
      return CompareBillEntity.Usage(
        charges = charges as Double,
        usage = usage as Double,
        startDate = startDate,
        endDate = endDate,
        averageTemperature = averageTemperature as Double,
        ratePlan = ratePlan as String
      )
    }
    // Reached when a tracked key is missing. For example, no "ratePlan" leaves mask0 at -20. The
    // constructor lookup runs once and is then cached.
    val localConstructor: Constructor<CompareBillEntity.Usage> = constructorRef
        ?: CompareBillEntity.Usage::class.java.getDeclaredConstructor(
            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Date::class.java,
            Date::class.java, Double::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(charges, usage, startDate, endDate, averageTemperature,
        ratePlan, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CompareBillEntity.Usage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("charges")
    doubleAdapter.toJson(writer, value_.charges)
    writer.name("usage")
    doubleAdapter.toJson(writer, value_.usage)
    writer.name("startDate")
    dateAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    dateAdapter.toJson(writer, value_.endDate)
    writer.name("averageTemperature")
    doubleAdapter.toJson(writer, value_.averageTemperature)
    writer.name("ratePlan")
    stringAdapter.toJson(writer, value_.ratePlan)
    writer.endObject()
  }
}
