/*
 * Moshi adapter for MinimumVersionEntity that reads and writes only the android key and hands the
 * nested object to the adapter Moshi returns for MinimumVersionEntity.Android. fromJson records in
 * bit 0x01 whether the key was seen. If it was not, the reflective defaults constructor, looked up
 * once and cached, supplies the declared default Android().
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MinimumVersionEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MinimumVersionEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val androidAdapter: JsonAdapter<MinimumVersionEntity.Android?> = moshi.adapter(MinimumVersionEntity.Android::class.java, emptySet(), "android")

    @Volatile
    private var cachedConstructor: Constructor<MinimumVersionEntity>? = null

    override fun fromJson(reader: JsonReader): MinimumVersionEntity {
        var android: MinimumVersionEntity.Android? = null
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
                    // A present key clears the bit even when its value decodes to null, so
                    // {"android":null} produces a null android rather than the default.
                    android = androidAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

            }
        }
        reader.endObject()
        return if (mask == 0xFFFFFFFE.toInt()) {
            MinimumVersionEntity(android)
        } else {
            // Reached only for a body without android, where the mask is still -1; the null passed
            // for android is ignored because its bit is set.
            val localConstructor: Constructor<MinimumVersionEntity> = this.cachedConstructor ?: MinimumVersionEntity::class.java.getDeclaredConstructor(
                    MinimumVersionEntity.Android::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                    android,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MinimumVersionEntity?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")


        writer.beginObject()
        writer.name("android")
        this.androidAdapter.toJson(writer, value.android)
        writer.endObject()
    }

    override fun toString(): String {
        // The first argument, 42, equals the character count of the literal.
        return LongHasher.buildString(42, "GeneratedJsonAdapter(MinimumVersionEntity)")
    }
}
