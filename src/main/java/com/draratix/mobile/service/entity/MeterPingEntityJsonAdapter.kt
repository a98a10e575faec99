/*
 * Reads and writes MeterPingEntity as an object with the single key meterInfo, and hands the
 * nested value to the MeterInfoEntity adapter. fromJson records in mask0 whether meterInfo was
 * seen. If it was, fromJson calls the plain constructor; if not, it uses reflection to call the
 * constructor that takes a defaults mask, so the default MeterInfoEntity() applies.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class MeterPingEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MeterPingEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("meterInfo")

    private val meterInfoEntityAdapter: JsonAdapter<MeterPingEntity.MeterInfoEntity> =
        moshi.adapter(MeterPingEntity.MeterInfoEntity::class.java, emptySet(), "meterInfoEntity")

    @Volatile
    private var constructorRef: Constructor<MeterPingEntity>? = null
    override fun fromJson(reader: JsonReader): MeterPingEntity {
        var meterInfoEntity: MeterPingEntity.MeterInfoEntity? = null
        // When every bit is set, every parameter uses its default; reading a key clears that
        // parameter's bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and kept as null, unlike an absent key,
                    // which yields MeterInfoEntity().
                    meterInfoEntity = meterInfoEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with meterInfo present, -1 and ~1 gives -2. Without it the mask stays -1, bit 0
        // is still set, and the default applies.
        return if (mask0 == -2) {
            MeterPingEntity(
                meterInfoEntity = meterInfoEntity
            )
        } else {
            val localConstructor = constructorRef
                ?: MeterPingEntity::class.java.getDeclaredConstructor(
                    MeterPingEntity.MeterInfoEntity::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                meterInfoEntity,
                mask0,
                null /* DefaultConstructorMarker */
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MeterPingEntity?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("meterInfo")
        meterInfoEntityAdapter.toJson(writer, value.meterInfoEntity)
        writer.endObject()
    }

    override fun toString(): String = LongHasher.buildString(37, "GeneratedJsonAdapter(MeterPingEntity)")
}
