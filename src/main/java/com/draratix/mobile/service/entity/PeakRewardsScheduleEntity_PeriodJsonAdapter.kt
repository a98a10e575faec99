/*
 * Converts PeakRewardsScheduleEntity.Period to and from a JSON object with coolTemp, heatTemp and
 * startTime. Every field is nullable, so fromJson never throws for a missing or null key. It reads
 * whatever keys it finds in any order, skips unknown ones, and leaves the rest null. toJson writes
 * all three keys in a fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PeakRewardsScheduleEntity_PeriodJsonAdapter(moshi: Moshi) : JsonAdapter<PeakRewardsScheduleEntity.Period>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coolTemp", "heatTemp", "startTime")
    /**
     * A boxed Int adapter, shared by coolTemp and heatTemp, so a JSON null maps to null instead of
     * throwing.
     */
    private val coolTempAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "coolTemp")
    private val startTimeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "startTime")
    override fun fromJson(reader: JsonReader): PeakRewardsScheduleEntity.Period {
        var coolTempValue: Int? = null
        var heatTempValue: Int? = null
        var startTimeValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> coolTempValue = coolTempAdapter.fromJson(reader)
                1 -> heatTempValue = coolTempAdapter.fromJson(reader)
                2 -> startTimeValue = startTimeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"startTime":"x"} yields a Period with both temperatures null. A repeated key
        // keeps its last value.
        return PeakRewardsScheduleEntity.Period(
            coolTempValue,
            heatTempValue,
            startTimeValue
)
    }

    override fun toJson(writer: JsonWriter, value_: PeakRewardsScheduleEntity.Period?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coolTemp")
        coolTempAdapter.toJson(writer,  value_.coolTemp)
        writer.name("heatTemp")
        coolTempAdapter.toJson(writer,  value_.heatTemp)
        writer.name("startTime")
        startTimeAdapter.toJson(writer,  value_.startTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(PeakRewardsScheduleEntity.Period)") }
}
