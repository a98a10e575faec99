/*
 * Reads and writes the root forecast object, which must hold a properties field. Parsing passes
 * the nested object to the Properties adapter obtained from Moshi, skips any other key, and fails
 * if properties is absent or null; writing emits only that one field.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HourlyForecastEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HourlyForecastEntity>() {
    /**
     * selectName returns index 0 for properties and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val propertiesAdapter: JsonAdapter<HourlyForecastEntity.Properties> =
            moshi.adapter(HourlyForecastEntity.Properties::class.java, emptySet(), "properties")

    override fun toString(): String =
            buildString(42) { append("GeneratedJsonAdapter(HourlyForecastEntity)") }

    override fun fromJson(reader: JsonReader): HourlyForecastEntity {
        var properties: HourlyForecastEntity.Properties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, which is a different error from the missing-key
                // error raised after the loop.
                0 -> properties = propertiesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("properties", "properties", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HourlyForecastEntity(
                properties = properties ?: throw Util.missingProperty("properties", "properties",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HourlyForecastEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        // The nested object is written by the same adapter used for reading, so both directions
        // keep the same shape.
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
