/*
 * Reads and writes the JSON object for MeterPingEntity.MeterInfoEntity with Moshi, mapping the
 * keys pingResult, voltageResult, preCheckSuccess and voltageReads onto four constructor
 * parameters. fromJson walks the object once, matches each key by its index in options and clears
 * one mask bit per key found. The mask then picks either the plain constructor or Kotlin's
 * defaults constructor, which is found by reflection and cached. toJson writes the same four keys
 * in a fixed order.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeterPingEntity_MeterInfoEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MeterPingEntity.MeterInfoEntity>() {
    /**
     * The index of each name is the fromJson case it selects and fixes the bit that case clears,
     * from index 0 with bit 0x01 to index 3 with bit 0x08, so reordering these names means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pingResult", "voltageResult", "preCheckSuccess", "voltageReads")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPowerResult")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "voltageReads")

    @Volatile
    private var cachedConstructor: Constructor<MeterPingEntity.MeterInfoEntity>? = null

    override fun fromJson(reader: JsonReader): MeterPingEntity.MeterInfoEntity {
        var isPowerResult = false
        var isVoltageResult = false
        var isPreCheckSuccess = false
        var voltageReads: String? = null
        // Set bits mark parameters not yet seen. Example: a body with only pingResult and
        // voltageResult ends at 0xFFFFFFFC, leaving bits 0x04 and 0x08 set.
        var mask = -1 //0xFFFFFFFF
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A null result for a Boolean field is rejected with unexpectedNull, which names
                // both the Kotlin property and the JSON key; a repeated key overwrites the earlier
                // value.
                0 -> {
                    isPowerResult = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPowerResult", "pingResult", reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    isVoltageResult = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isVoltageResult", "voltageResult", reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    isPreCheckSuccess = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPreCheckSuccess", "preCheckSuccess", reader)
                    mask = mask and 0x04.inv()
                }

                // Unlike the three Booleans, a null here is kept as null and still counts as
                // present.
                3 -> {
                    voltageReads = stringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }

            }
        }
        reader.endObject()
        // Only when all four keys were read are the low four bits clear, giving 0xFFFFFFF0 and a
        // direct call; any missing key routes to the reflective path.
        return if (mask == 0xFFFFFFF0.toInt()) {
            MeterPingEntity.MeterInfoEntity(
                isPowerResult = isPowerResult,
                isVoltageResult = isVoltageResult,
                isPreCheckSuccess = isPreCheckSuccess,
                voltageReads = voltageReads
            )
        } else {
            val localConstructor: Constructor<MeterPingEntity.MeterInfoEntity> = this.cachedConstructor ?: MeterPingEntity.MeterInfoEntity::class.java.getDeclaredConstructor(
                Boolean::class.java,
                Boolean::class.java,
                Boolean::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            // The defaults constructor takes the mask and a marker argument; for each still-set
            // bit it uses the class's own default for that parameter in place of the placeholder
            // value passed here.
            localConstructor.newInstance(
                isPowerResult,
                isVoltageResult,
                isPreCheckSuccess,
                voltageReads,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MeterPingEntity.MeterInfoEntity?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")


        writer.beginObject()
        writer.name("pingResult")
        this.booleanAdapter.toJson(writer, value.isPowerResult)
        writer.name("voltageResult")
        this.booleanAdapter.toJson(writer, value.isVoltageResult)
        writer.name("preCheckSuccess")
        this.booleanAdapter.toJson(writer, value.isPreCheckSuccess)
        writer.name("voltageReads")
        this.stringAdapter.toJson(writer, value.voltageReads)
        writer.endObject()
    }

    override fun toString(): String {
        return LongHasher.buildString(53, "GeneratedJsonAdapter(MeterPingEntity.MeterInfoEntity)")
    }
}
