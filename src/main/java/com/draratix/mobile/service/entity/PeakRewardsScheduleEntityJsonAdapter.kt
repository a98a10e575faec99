/*
 * Converts PeakRewardsScheduleEntity to and from a JSON object whose keys wake, leave, return and
 * sleep map to the wakePeriod, leavePeriod, returnPeriod and sleepPeriod properties. fromJson
 * reads keys in any order, sends each period object to one shared Period adapter, and skips
 * unknown keys. It constructs the entity once the object closes. All four periods are required and
 * non-null, while isDefaults may be null or absent. toJson emits the keys in a fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PeakRewardsScheduleEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PeakRewardsScheduleEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isDefaults", "wake", "leave", "return", "sleep")
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null instead of failing
     * as a primitive.
     */
    private val isDefaultsAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefaults")
    /**
     * One adapter serves all four periods because they share a type.
     */
    private val periodAdapter: JsonAdapter<PeakRewardsScheduleEntity.Period> = moshi.adapter(PeakRewardsScheduleEntity.Period::class.java, emptySet(), "wakePeriod")
    override fun fromJson(reader: JsonReader): PeakRewardsScheduleEntity {
        reader.beginObject()
        var isDefaultsValue: Boolean? = null
        var wakePeriodValue: PeakRewardsScheduleEntity.Period? = null
        var leavePeriodValue: PeakRewardsScheduleEntity.Period? = null
        var returnPeriodValue: PeakRewardsScheduleEntity.Period? = null
        var sleepPeriodValue: PeakRewardsScheduleEntity.Period? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isDefaultsValue = isDefaultsAdapter.fromJson(reader)
                // Error messages carry both the Kotlin property name and the JSON key, for example
                // wakePeriod and wake.
                1 -> wakePeriodValue = periodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wakePeriod", "wake", reader)
                2 -> leavePeriodValue = periodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("leavePeriod", "leave", reader)
                3 -> returnPeriodValue = periodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("returnPeriod", "return", reader)
                4 -> sleepPeriodValue = periodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sleepPeriod", "sleep", reader)
            }
        }
        reader.endObject()
        // Example: an object holding only wake and leave reaches this call with returnPeriodValue
        // null and throws missingProperty for returnPeriod. Arguments are evaluated in order, so
        // if several periods are missing, the earliest one in this list is reported.
        return PeakRewardsScheduleEntity(
            isDefaultsValue,
            wakePeriodValue
                ?: throw Util.missingProperty("wakePeriod", "wake", reader),
            leavePeriodValue
                ?: throw Util.missingProperty("leavePeriod", "leave", reader),
            returnPeriodValue
                ?: throw Util.missingProperty("returnPeriod", "return", reader),
            sleepPeriodValue
                ?: throw Util.missingProperty("sleepPeriod", "sleep", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PeakRewardsScheduleEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isDefaults")
        isDefaultsAdapter.toJson(writer,  value_.isDefaults)
        writer.name("wake")
        periodAdapter.toJson(writer,  value_.wakePeriod)
        writer.name("leave")
        periodAdapter.toJson(writer,  value_.leavePeriod)
        writer.name("return")
        periodAdapter.toJson(writer,  value_.returnPeriod)
        writer.name("sleep")
        periodAdapter.toJson(writer,  value_.sleepPeriod)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(PeakRewardsScheduleEntity)") }
}
