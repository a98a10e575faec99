/*
 * Converts PeakRewardsOverrideEntity.Device to and from a JSON object with programName and
 * serialNumber, both required strings. fromJson collects them in any order, ignores other keys,
 * and throws if either is null or absent. toJson writes both in a fixed order. The class name
 * joins the outer and inner type names with an underscore, which is the name Moshi codegen looks
 * up for a nested type's adapter.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PeakRewardsOverrideEntity_DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<PeakRewardsOverrideEntity.Device>() {
    private val options: JsonReader.Options = JsonReader.Options.of("programName", "serialNumber")
    /**
     * A nullable-string adapter that is reused for serialNumber. Non-null values are enforced by
     * the checks in fromJson, not by this adapter's type.
     */
    private val programNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "programName")
    override fun fromJson(reader: JsonReader): PeakRewardsOverrideEntity.Device {
        var programNameValue: String? = null
        var serialNumberValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> programNameValue = programNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "programName",
                    "programName",
                    reader
                )
                // Same rule as programName: a JSON null throws at once, and an absent key throws
                // after the loop.
                1 -> serialNumberValue = programNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serialNumber", "serialNumber", reader)
            }
        }
        reader.endObject()
        // Example: {"programName":"x"} arrives here with serialNumberValue null and throws
        // missingProperty for serialNumber.
        return PeakRewardsOverrideEntity.Device(
            programNameValue
                ?: throw Util.missingProperty("programName", "programName", reader),
            serialNumberValue
                ?: throw Util.missingProperty("serialNumber", "serialNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PeakRewardsOverrideEntity.Device?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("programName")
        programNameAdapter.toJson(writer,  value_.programName)
        writer.name("serialNumber")
        programNameAdapter.toJson(writer,  value_.serialNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(PeakRewardsOverrideEntity.Device)") }
}
