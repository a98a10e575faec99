/*
 * Moshi adapter for MeterPingPrecheckEntity with a single meterPing key. fromJson clears bit 0x01
 * of a mask when the key appears. It then calls the constructor directly, or, if the key never
 * appeared, calls Kotlin's defaults constructor, found once by reflection, so that the declared
 * default false applies.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeterPingPrecheckEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MeterPingPrecheckEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meterPing")

    /**
     * The boxed java.lang.Boolean class lets this adapter return null, so a JSON null is stored
     * rather than rejected as it would be for a primitive Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(java.lang.Boolean::class.java, emptySet(), "meterPing")

    @Volatile
    private var cachedConstructor: Constructor<MeterPingPrecheckEntity>? = null

    override fun fromJson(reader: JsonReader): MeterPingPrecheckEntity {
        var meterPing: Boolean? = null
        var mask = -1 //0xFFFFFFFF
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    meterPing = booleanAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

            }
        }
        reader.endObject()
        // Example: {"meterPing":null} clears the bit, giving 0xFFFFFFFE and an entity holding
        // null; {} leaves the mask at -1, so the defaults constructor yields false.
        return if (mask == 0xFFFFFFFE.toInt()) {
            MeterPingPrecheckEntity(meterPing)
        } else {
            val localConstructor: Constructor<MeterPingPrecheckEntity> = this.cachedConstructor ?: MeterPingPrecheckEntity::class.java.getDeclaredConstructor(
                    java.lang.Boolean::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                    meterPing,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MeterPingPrecheckEntity?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")


        writer.beginObject()
        writer.name("meterPing")
        this.booleanAdapter.toJson(writer, value.meterPing)
        writer.endObject()
    }

    override fun toString(): String {
        // The first argument, 45, equals the character count of the literal.
        return LongHasher.buildString(45, "GeneratedJsonAdapter(MeterPingPrecheckEntity)")
    }
}
