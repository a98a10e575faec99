/*
 * Reads and writes the outer HourlyForecastEntity object, which has the single key properties. The
 * nested value is handed to the adapter Moshi returns for HourlyForecastEntity.Properties, so a
 * full parse descends through Properties and then through each Period. Unknown keys are skipped. A
 * null or absent properties value fails the whole parse.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [HourlyForecastEntity].
 */
class HourlyForecastEntityJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyForecastEntity>() {
    /**
     * Only "properties" maps to index 0; every other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val propertiesAdapter: JsonAdapter<HourlyForecastEntity.Properties> =
            moshi.adapter<HourlyForecastEntity.Properties>(HourlyForecastEntity.Properties::class.java,
        emptySet(), "properties")

    override fun toString(): String = LongHasher.sizedString(42,
            "GeneratedJsonAdapter(HourlyForecastEntity)")

    override fun fromJson(reader: JsonReader): HourlyForecastEntity {
        var properties: HourlyForecastEntity.Properties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the later value overwrites the earlier one.
                0 -> properties =
                        propertiesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("properties", "properties", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A document without the key, such as {}, throws missingProperty here.
        var result = HourlyForecastEntity(
            properties = properties
                ?: throw Util.missingProperty("properties", "properties", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: HourlyForecastEntity?) {
        // Null input throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
