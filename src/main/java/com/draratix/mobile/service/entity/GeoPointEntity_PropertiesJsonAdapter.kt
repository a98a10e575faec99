/*
 * Converts GeoPointEntity.Properties to and from a JSON object with nine optional keys, two of
 * them prefixed with @. While reading, each recognised key clears its own bit in a mask, whose bit
 * n stands for the nth name in options. If all nine keys were seen, the constructor is called
 * directly. Otherwise the mask goes to a reflective constructor, found once and cached, so absent
 * properties take the defaults declared in Properties. Only gridId, gridX and gridY reject an
 * explicit JSON null.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.GeoPointEntity.Properties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class GeoPointEntity_PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<Properties>() {
    private val options: JsonReader.Options =JsonReader.Options.of("@id", "@type", "gridId", "gridX", "gridY", "cwa", "radarStation", "forecast", "forecastHourly")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * gridId is non-null, so it gets its own non-null adapter and an unexpectedNull check.
     */
    private val gridIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "gridId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "gridX")

    @Volatile
    private var cachedConstructor: Constructor<Properties>? =null

    override fun fromJson(reader: JsonReader): Properties {
        reader.beginObject()
        var id: String? = null
        var atType: String? = null
        var gridId: String? = null
        // 0 is only a placeholder: when gridX or gridY is absent, its mask bit stays set and the
        // reflective constructor supplies the declared default instead.
        var gridX = 0
        var gridY = 0
        var cwa: String? = null
        var radarStation: String? = null
        var forecast: String? = null
        var forecastHourly: String? = null
        // Bits still set mark properties missing from the JSON; those take their defaults
        var mask = -1
        while (reader.hasNext()) {
            // Each case index is both the key's position in options and the bit it clears, so case
            // n clears 1 shl n.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    atType = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    gridId = gridIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gridId", "gridId", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    gridX = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gridX", "gridX", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    gridY = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gridY", "gridY", reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    cwa = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    radarStation = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    forecast = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    forecastHourly = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 has its low nine bits clear, meaning all nine keys were seen. For example,
        // JSON without gridY leaves bit 4 set, mask becomes 0xFFFFFE10, and the reflective path
        // runs.
        return if (mask  == 0xFFFFFE00.toInt()) {
            // The cast of gridId cannot fail here, because bit 2 is cleared only after a non-null
            // gridId was read.
            Properties(
                id = id,
                type = atType,
                gridId = gridId as String,
                gridX = gridX,
                gridY = gridY,
                cwa = cwa,
                radarStation = radarStation,
                forecast = forecast,
                forecastHourly = forecastHourly
            )
        } else {
            // The parameter list mirrors the nine Properties fields in declaration order, followed
            // by the Int mask and the marker type; it is looked up once and kept in
            // cachedConstructor.
            val localConstructor = this.cachedConstructor
                ?: (Properties::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.cachedConstructor = it
                })

            // Values for absent keys are still passed, as null or 0, but the constructor ignores
            // them for every bit left set in mask.
            localConstructor.newInstance(
                id,
                atType,
                gridId,
                gridX,
                gridY,
                cwa,
                radarStation,
                forecast,
                forecastHourly,
                mask,
                null
            )
        }
    }

    /**
     * Writes all nine keys in options order, using the same @-prefixed names that fromJson
     * expects.
     */
    override fun toJson(writer: JsonWriter, value_: Properties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("@id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("@type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("gridId")
        gridIdAdapter.toJson(writer, value_.gridId)
        writer.name("gridX")
        intAdapter.toJson(writer, value_.gridX)
        writer.name("gridY")
        intAdapter.toJson(writer, value_.gridY)
        writer.name("cwa")
        stringAdapter.toJson(writer, value_.cwa)
        writer.name("radarStation")
        stringAdapter.toJson(writer, value_.radarStation)
        writer.name("forecast")
        stringAdapter.toJson(writer, value_.forecast)
        writer.name("forecastHourly")
        stringAdapter.toJson(writer, value_.forecastHourly)
        writer.endObject()
    }

    override fun toString(): String = LongHasher.generatedAdapterName(47, "GeneratedJsonAdapter(GeoPointEntity.Properties)")
}
