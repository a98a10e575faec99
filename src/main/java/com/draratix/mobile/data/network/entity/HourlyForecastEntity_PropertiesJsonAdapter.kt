/*
 * Maps the properties object to HourlyForecastEntity.Properties, with one required key, periods,
 * holding a JSON array. The list type is built with Types.newParameterizedType so that Moshi
 * returns a list adapter, which decodes each element through the Period adapter. An empty array
 * yields an empty list. A null or absent periods value throws.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

/**
 * A [JsonAdapter] for
 * [HourlyForecastEntity.Properties].
 */
class HourlyForecastEntity_PropertiesJsonAdapter(moshi: Moshi) :
        JsonAdapter<HourlyForecastEntity.Properties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("periods")

    /**
     * The parameterized List<Period> type makes Moshi build a list adapter whose element adapter
     * is resolved once, here.
     */
    private val periodsAdapter: JsonAdapter<List<HourlyForecastEntity.Properties.Period>> =
            moshi.adapter<List<HourlyForecastEntity.Properties.Period>>(Types.newParameterizedType(List::class.java, HourlyForecastEntity.Properties.Period::class.java),
        emptySet(), "periods")

    override fun toString(): String = LongHasher.sizedString(53,
            "GeneratedJsonAdapter(HourlyForecastEntity.Properties)")

    override fun fromJson(reader: JsonReader): HourlyForecastEntity.Properties {
        var periods: List<HourlyForecastEntity.Properties.Period>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "periods": null throws instead of producing a null list.
                0 ->
                    periods =
                            periodsAdapter.fromJson(reader) ?: throw
                                    Util.unexpectedNull("periods",
                            "periods", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the periods key was never seen, missingProperty is thrown before construction.
        var result = HourlyForecastEntity.Properties(periods = periods
                ?: throw Util.missingProperty("periods", "periods", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: HourlyForecastEntity.Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The same list adapter writes periods back as an array, one element per Period in list
        // order.
        writer.beginObject()
        writer.name("periods")
        periodsAdapter.toJson(writer, value.periods)
        writer.endObject()
    }
}
