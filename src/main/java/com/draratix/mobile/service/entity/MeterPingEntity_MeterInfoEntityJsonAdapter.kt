/*
 * Reads and writes MeterPingEntity.MeterInfoEntity under the JSON keys pingResult, voltageResult,
 * preCheckSuccess and voltageReads. fromJson clears one bit of mask0 for each key it reads. When
 * all four keys were seen, it calls the plain constructor. Otherwise it passes the mask to the
 * constructor found by reflection, so each missing key gets its Kotlin default of false or an
 * empty string. toJson always writes all four keys.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class MeterPingEntity_MeterInfoEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeterPingEntity.MeterInfoEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "pingResult", "voltageResult", "preCheckSuccess", "voltageReads"
    )
    /**
     * This one adapter serves all three boolean keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isPowerResult")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "voltageReads")
    @Volatile
    private var constructorRef: Constructor<MeterPingEntity.MeterInfoEntity>? = null

    override fun fromJson(reader: JsonReader): MeterPingEntity.MeterInfoEntity {
        // These false values only fill unused slots: a key that was not read keeps its mask bit
        // set, so the defaults constructor ignores the argument and applies the declared default.
        var isPowerResult: Boolean? = false
        var isVoltageResult: Boolean? = false
        var isPreCheckSuccess: Boolean? = false
        var voltageReads: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null is rejected for each of the three booleans, and the error names
                    // both the property and the JSON key.
                    isPowerResult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPowerResult", "pingResult", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isVoltageResult = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isVoltageResult", "voltageResult", reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isPreCheckSuccess = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isPreCheckSuccess", "preCheckSuccess", reader
                        )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // Unlike the booleans, a JSON null here is kept. An explicit null therefore
                    // becomes a null voltageReads, while an absent key becomes the default empty
                    // string.
                    voltageReads = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: all four keys clear the bits 1, 2, 4 and 8 from -1, giving -16. Only pingResult
        // and voltageReads give -10, which leaves bits 2 and 4 set, so voltageResult and
        // preCheckSuccess default to false.
        return if (mask0 == -16) {
            MeterPingEntity.MeterInfoEntity(
                isPowerResult!!,
                isVoltageResult!!,
                isPreCheckSuccess!!,
                voltageReads
            )
        } else {
            val localConstructor =
                constructorRef ?: MeterPingEntity.MeterInfoEntity::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the parameter whose type Util.DEFAULT_CONSTRUCTOR_MARKER
            // supplied in the lookup.
            localConstructor.newInstance(
                isPowerResult,
                isVoltageResult,
                isPreCheckSuccess,
                voltageReads,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MeterPingEntity.MeterInfoEntity?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("pingResult")
        booleanAdapter.toJson(writer, value.isPowerResult)
        writer.name("voltageResult")
        booleanAdapter.toJson(writer, value.isVoltageResult)
        writer.name("preCheckSuccess")
        booleanAdapter.toJson(writer, value.isPreCheckSuccess)
        writer.name("voltageReads")
        stringAdapter.toJson(writer, value.voltageReads)
        writer.endObject()
    }

    override fun toString(): String = LongHasher.buildString(53, "GeneratedJsonAdapter(MeterPingEntity.MeterInfoEntity)")
}
