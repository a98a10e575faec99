/*
 * Reads and writes GeoPointEntity.Properties as a JSON object whose "@id" and "@type" keys map to
 * id and type. gridId, gridX and gridY must not be null when present, while the other six strings
 * accept null. fromJson records in a bit mask which of the nine keys were read. When all nine were
 * read, it calls the primary constructor directly. Otherwise it calls the reflective constructor
 * that takes the mask, so the absent parameters get their declared defaults. That constructor is
 * looked up once and cached in a volatile field shared by all calls.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeoPointEntity_PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<GeoPointEntity.Properties>()
        {

    /**
     * Option index n corresponds to mask bit 1 shl n in fromJson; for example, "gridY" at index 4
     * clears 0x10. The list order, the branches and the bits must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("@id", "@type", "gridId",
            "gridX", "gridY", "cwa", "radarStation", "forecast", "forecastHourly")

    /**
     * This one nullable String adapter is shared by the seven nullable string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "id")

    /**
     * A non-null String adapter is used for gridId, and a null result from it is rejected in
     * fromJson.
     */
    private val gridIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "gridId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "gridX")

    /**
     * Volatile makes a cached constructor visible to other threads; concurrent first calls can
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GeoPointEntity.Properties>? = null

    override fun toString(): String = LongHasher.sizedString(47,
            "GeneratedJsonAdapter(GeoPointEntity.Properties)")

    override fun fromJson(reader: JsonReader): GeoPointEntity.Properties {
        var id: String? = null
        var type: String? = null
        var gridId: String? = null
        // gridX and gridY start at 0 as placeholders; if their key is absent, the bit stays set
        // and the reflective path passes the placeholder along with the mask.
        var gridX: Int? = 0
        var gridY: Int? = 0
        var cwa: String? = null
        var radarStation: String? = null
        var forecast: String? = null
        var forecastHourly: String? = null
        // Every bit starts set, and reading key n clears bit n; an explicit null for a nullable
        // key still clears its bit, so the field becomes null rather than its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // gridId, gridX and gridY throw on an explicit JSON null, unlike the nullable
                    // strings.
                    gridId = gridIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridId", "gridId", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    gridX = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridX", "gridX", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    gridY = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridY", "gridY", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    cwa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    radarStation = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    forecast = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    forecastHourly = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1ff covers the nine key bits, so the mask equals its inverse only when every key was
        // read. For example, a missing "cwa" leaves 0x20 set and takes the else branch.
        if (mask0 == 0x1ff.inv()) {
            return GeoPointEntity.Properties(
                id = id,
                type = type,
                gridId = gridId as String,
                gridX = gridX as Int,
                gridY = gridY as Int,
                cwa = cwa,
                radarStation = radarStation,
                forecast = forecast,
                forecastHourly = forecastHourly
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameters are the nine fields in declaration order, then the Int mask and
                // the Kotlin default-constructor marker; Int::class.java is the primitive int.
                localConstructor = GeoPointEntity.Properties::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Eleven slots hold the nine values, the mask and a null marker.
            val args = arrayOfNulls<Any?>(11)
            args[0] = id
            args[1] = type
            args[2] = gridId
            args[3] = gridX
            args[4] = gridY
            args[5] = cwa
            args[6] = radarStation
            args[7] = forecast
            args[8] = forecastHourly
            // Bits above the nine fields remain set from the initial -1.
            args[9] = mask0
            args[10] = null
            // Reflective invocation wraps any exception the constructor throws in
            // InvocationTargetException.
            return localConstructor.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value: GeoPointEntity.Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are always written. Nullable fields are written through the nullable
        // adapter, so whether a null value and its name appear depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("@id")
        stringAdapter.toJson(writer, value.id)
        writer.name("@type")
        stringAdapter.toJson(writer, value.type)
        writer.name("gridId")
        gridIdAdapter.toJson(writer, value.gridId)
        writer.name("gridX")
        intAdapter.toJson(writer, value.gridX)
        writer.name("gridY")
        intAdapter.toJson(writer, value.gridY)
        writer.name("cwa")
        stringAdapter.toJson(writer, value.cwa)
        writer.name("radarStation")
        stringAdapter.toJson(writer, value.radarStation)
        writer.name("forecast")
        stringAdapter.toJson(writer, value.forecast)
        writer.name("forecastHourly")
        stringAdapter.toJson(writer, value.forecastHourly)
        writer.endObject()
    }
}
