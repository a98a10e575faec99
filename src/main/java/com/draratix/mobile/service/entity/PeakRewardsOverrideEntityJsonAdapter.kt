/*
 * Converts PeakRewardsOverrideEntity to and from a JSON object keyed device, status, created,
 * start and stop. fromJson reads keys in any order into locals, skips unknown ones, and builds the
 * entity after endObject. device is the only required key and must be a non-null object, which the
 * nested Device adapter parses. toJson writes the five keys in a fixed order through the same
 * delegate adapters.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class PeakRewardsOverrideEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PeakRewardsOverrideEntity>() {
    /**
     * The indices 0 to 4 returned by selectName follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device", "status", "created", "start", "stop")
    private val deviceAdapter: JsonAdapter<PeakRewardsOverrideEntity.Device> = moshi.adapter(PeakRewardsOverrideEntity.Device::class.java, emptySet(), "device")
    private val statusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")
    /**
     * Shared by created, start and stop, which are all nullable Dates.
     */
    private val createdAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "created")
    override fun fromJson(reader: JsonReader): PeakRewardsOverrideEntity {
        reader.beginObject()
        var deviceValue: PeakRewardsOverrideEntity.Device? = null
        var statusValue: String? = null
        var createdValue: Date? = null
        var startValue: Date? = null
        var stopValue: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for device throws here, while an absent key is caught after the
                // loop. The two cases raise different messages.
                0 -> deviceValue = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "device",
                    "device",
                    reader
                )
                1 -> statusValue = statusAdapter.fromJson(reader)
                2 -> createdValue = createdAdapter.fromJson(reader)
                3 -> startValue = createdAdapter.fromJson(reader)
                4 -> stopValue = createdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Nullable fields that were never set stay null. For example, an object holding only
        // device gives null status, created, start and stop.
        return PeakRewardsOverrideEntity(
            deviceValue
                ?: throw Util.missingProperty("device", "device", reader),
            statusValue,
            createdValue,
            startValue,
            stopValue
)
    }

    override fun toJson(writer: JsonWriter, value_: PeakRewardsOverrideEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(writer,  value_.device)
        writer.name("status")
        statusAdapter.toJson(writer,  value_.status)
        writer.name("created")
        createdAdapter.toJson(writer,  value_.created)
        writer.name("start")
        createdAdapter.toJson(writer,  value_.start)
        writer.name("stop")
        createdAdapter.toJson(writer,  value_.stop)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(PeakRewardsOverrideEntity)") }
}
