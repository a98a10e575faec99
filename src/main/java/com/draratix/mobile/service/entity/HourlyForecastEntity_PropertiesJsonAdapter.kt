/*
 * Reads and writes the properties object, whose only member is the periods array. The list adapter
 * comes from Moshi for List<Period>, so each element is handed to the Period adapter; unknown keys
 * are skipped, and a missing or null periods value throws.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class HourlyForecastEntity_PropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HourlyForecastEntity.Properties>() {
    /**
     * selectName returns 0 for periods and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("periods")

    // List<Period> type
    private val periodsAdapter: JsonAdapter<List<HourlyForecastEntity.Properties.Period>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HourlyForecastEntity.Properties.Period::class.java), emptySet(), "periods")

    override fun toString(): String =
            buildString(53) { append("GeneratedJsonAdapter(HourlyForecastEntity.Properties)") }

    override fun fromJson(reader: JsonReader): HourlyForecastEntity.Properties {
        var periods: List<HourlyForecastEntity.Properties.Period>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array throws here; an empty array is accepted and yields an empty list.
                0 -> periods = periodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periods",
                        "periods", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If periods is still null at this point, the key never appeared, and this is reported as
        // a missing property.
        return HourlyForecastEntity.Properties(
                periods = periods ?: throw Util.missingProperty("periods", "periods", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HourlyForecastEntity.Properties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing follows reading: one key, with the list written element by element through
        // periodsAdapter.
        writer.beginObject()
        writer.name("periods")
        periodsAdapter.toJson(writer, value_.periods)
        writer.endObject()
    }
}
