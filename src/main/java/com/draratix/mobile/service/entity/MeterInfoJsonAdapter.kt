/*
 * Converts MeterInfo to and from a JSON object whose keys meterID, meterType and isResidential are
 * all required. fromJson matches each key by its index in options and fills a local per field,
 * then builds MeterInfo after the object closes; toJson writes the three keys in fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.callback.LongHasher

class MeterInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MeterInfo>() {
    /**
     * The position of each name here is its case number in fromJson's when, so reordering names
     * means renumbering the cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meterID", "meterType", "isResidential")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "meterID")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isResidential")
    /**
     * A key that appears twice keeps its last value. JSON null for a known key throws at once,
     * while a key absent from the object throws only after endObject; both errors name the
     * property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): MeterInfo {
        var meterID: String? = null
        var meterType: String? = null
        var isResidential: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> meterID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meterID", "meterID", reader)
                1 -> meterType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meterType", "meterType", reader)
                2 -> isResidential = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isResidential", "isResidential", reader)
                -1 -> {
                    // Unknown keys are consumed together with their value, whatever its shape, so
                    // extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeterInfo(
            meterID = meterID ?: throw Util.missingProperty("meterID", "meterID", reader),
            meterType = meterType ?: throw Util.missingProperty("meterType", "meterType", reader),
            isResidential = isResidential ?: throw Util.missingProperty("isResidential", "isResidential", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MeterInfo?) {
        // Null cannot be written here; a caller with a nullable MeterInfo needs the nullSafe()
        // wrapper the message names.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("meterID")
        stringAdapter.toJson(writer, value.meterID)
        writer.name("meterType")
        stringAdapter.toJson(writer, value.meterType)
        writer.name("isResidential")
        booleanAdapter.toJson(writer, value.isResidential)
        writer.endObject()
    }

    override fun toString(): String = LongHasher.buildString(31, "GeneratedJsonAdapter(MeterInfo)")
}
