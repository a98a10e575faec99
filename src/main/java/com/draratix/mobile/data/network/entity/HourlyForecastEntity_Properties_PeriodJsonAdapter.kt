/*
 * Parses and writes one hourly period object. number is required and may not be null. temperature,
 * shortForecast, isDaytime and icon have constructor defaults, so fromJson marks the ones it reads
 * in a bit mask. If any is absent, fromJson builds the object through the reflective defaults
 * constructor, which is cached after its first lookup. Only icon accepts an explicit null.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for
 * [HourlyForecastEntity.Properties.Period].
 */
class HourlyForecastEntity_Properties_PeriodJsonAdapter(moshi: Moshi) :
        JsonAdapter<HourlyForecastEntity.Properties.Period>() {
    /**
     * Option index n corresponds to mask bit 1 shl n; number, at index 0, never touches the mask
     * because it has no default.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("number", "temperature", "shortForecast", "isDaytime", "icon")

    private val numberAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "number")

    private val temperatureAdapter: JsonAdapter<Double> =
            moshi.adapter<Double>(Double::class.java, emptySet(), "temperature")

    private val shortForecastAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "shortForecast")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isDaytime")

    /**
     * This adapter is nullable, so "icon": null yields null rather than the default "".
     */
    private val iconAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "icon")

    /**
     * The constructor cache is shared across threads; a race on the first lookup only repeats it.
     */
    @Volatile
    private var constructorRef: Constructor<HourlyForecastEntity.Properties.Period>? = null

    override fun toString(): String = LongHasher.sizedString(60,
            "GeneratedJsonAdapter(HourlyForecastEntity.Properties.Period)")

    override fun fromJson(reader: JsonReader): HourlyForecastEntity.Properties.Period {
        // temperature and isDaytime start with placeholders (0.0 and false) that matter only on
        // the reflective path. There, a set bit makes the constructor use the declared default
        // instead, so an absent isDaytime becomes true, not false.
        var number: Int? = null
        var temperature: Double? = 0.0
        var shortForecast: String? = null
        var isDaytime: Boolean? = false
        var icon: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // number clears no bit; whether it is present is checked separately on both
                // construction paths.
                0 ->
                    number =
                            numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                            "number", reader)
                1 -> {
                    temperature =
                            temperatureAdapter.fromJson(reader) ?: throw
                                    Util.unexpectedNull("temperature",
                            "temperature", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    shortForecast =
                            shortForecastAdapter.fromJson(reader) ?: throw
                                    Util.unexpectedNull("shortForecast",
                            "shortForecast", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    isDaytime =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDaytime",
                            "isDaytime", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // icon clears its bit even when the value read is null.
                    icon = iconAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1e covers bits 1 through 4, and bit 0 stays set, so the mask equals ~0x1e only when
        // all four defaulted keys were read. For example, a missing "icon" leaves 0x10 set, the
        // reflective path runs, and icon becomes "".
        if (mask0 == 0x1e.inv()) {
            return HourlyForecastEntity.Properties.Period(
                number = number ?: throw Util.missingProperty("number", "number", reader),
                temperature = temperature as Double,
                shortForecast = shortForecast as String,
                isDaytime = isDaytime as Boolean,
                icon = icon
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The signature is the five fields in declaration order, then the Int mask and the
                // default-constructor marker; Int, Double and Boolean resolve to primitive
                // classes.
                localConstructor =
                        HourlyForecastEntity.Properties.Period::class.java.getDeclaredConstructor(
                    Int::class.java, Double::class.java, String::class.java,
                    Boolean::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            val args = arrayOfNulls<Any?>(7)
            // The number check runs before the reflective call, so an absent number never reaches
            // the constructor.
            args[0] = number ?: throw Util.missingProperty("number", "number", reader)
            args[1] = temperature
            args[2] = shortForecast
            args[3] = isDaytime
            args[4] = icon
            // Only bits 1 through 4 select defaults here; number, at bit 0, has no default to
            // substitute.
            args[5] = mask0
            args[6] = null
            return localConstructor.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value: HourlyForecastEntity.Properties.Period?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written; whether a null icon appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("number")
        numberAdapter.toJson(writer, value.number)
        writer.name("temperature")
        temperatureAdapter.toJson(writer, value.temperature)
        writer.name("shortForecast")
        shortForecastAdapter.toJson(writer, value.shortForecast)
        writer.name("isDaytime")
        booleanAdapter.toJson(writer, value.isDaytime)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.endObject()
    }
}
