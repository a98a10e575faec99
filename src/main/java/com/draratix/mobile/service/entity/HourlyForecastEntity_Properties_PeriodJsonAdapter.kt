/*
 * Converts one forecast period between JSON and Period, keeping the data class defaults for every
 * field except number. While reading, each field that is seen clears its bit in mask0. After the
 * object ends, the mask picks one of two paths: the plain constructor when all four defaulted
 * fields appeared, or else the defaults constructor, found by reflection and cached in
 * constructorRef. Writing always emits all five keys.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HourlyForecastEntity_Properties_PeriodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HourlyForecastEntity.Properties.Period>() {
    /**
     * Option indices 0 to 4 follow this order and match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number",
        "temperature", "shortForecast", "isDaytime", "icon")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "number")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "temperature")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "shortForecast")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDaytime")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    override fun toString(): String =
            buildString(60) { append("GeneratedJsonAdapter(HourlyForecastEntity.Properties.Period)") }

    override fun fromJson(reader: JsonReader): HourlyForecastEntity.Properties.Period {
        // mask0 starts with every bit set. Bit 0 belongs to number and is never cleared; bits 1 to
        // 4 belong to temperature, shortForecast, isDaytime and icon.
        var mask0 = -1
        var number: Int? = null
        var temperature: Double? = 0.0
        var shortForecast: String? = null
        var isDaytime: Boolean? = false
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // number has no default, so a JSON null is rejected here, and an absent key is
                // rejected when the object is built.
                0 -> number = intAdapter.fromJson(reader)?.toInt() ?: throw
                        Util.unexpectedNull("number", "number", reader)
                1 -> {
                    temperature = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("temperature", "temperature", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shortForecast = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("shortForecast", "shortForecast", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isDaytime = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isDaytime", "isDaytime", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // icon accepts null. An explicit null still clears its bit, so the result is
                    // null rather than the empty-string default.
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared, meaning all four defaulted keys were present.
        // For example, an object with only number and temperature leaves mask0 at 0xfffffffd, so
        // the else branch runs.
        return if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            HourlyForecastEntity.Properties.Period(
                    number = number ?: throw Util.missingProperty("number", "number", reader),
                    temperature = temperature as Double,
                    shortForecast = shortForecast as String,
                    isDaytime = isDaytime as Boolean,
                    icon = icon
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor: Constructor<HourlyForecastEntity.Properties.Period> = this.constructorRef ?:
                HourlyForecastEntity.Properties.Period::class.java.getDeclaredConstructor(
                Integer.TYPE, java.lang.Double.TYPE, String::class.java, java.lang.Boolean.TYPE,
                    String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A set bit in the mask tells the constructor to use the default for that argument. In
            // the example above, shortForecast becomes empty, isDaytime true and icon empty. The
            // trailing null fills the marker parameter.
            constructor.newInstance(
                number ?: throw Util.missingProperty("number", "number", reader), temperature,
                shortForecast, isDaytime, icon, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: HourlyForecastEntity.Properties.Period?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("temperature")
        doubleAdapter.toJson(writer, value_.temperature)
        writer.name("shortForecast")
        stringAdapter.toJson(writer, value_.shortForecast)
        writer.name("isDaytime")
        booleanAdapter.toJson(writer, value_.isDaytime)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<HourlyForecastEntity.Properties.Period>? = null
}
