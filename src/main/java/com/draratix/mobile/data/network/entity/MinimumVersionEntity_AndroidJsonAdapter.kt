/*
 * Moshi adapter for MinimumVersionEntity.Android, which the parent adapter uses for the nested
 * android object. It maps the single minVersion key to a nullable String. Like the other adapters
 * here, it tracks in bit 0x01 whether the key appeared, so the declared default "0.0.0" is applied
 * only when the key is absent.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MinimumVersionEntity_AndroidJsonAdapter(moshi: Moshi) : JsonAdapter<MinimumVersionEntity.Android>() {
    private val options: JsonReader.Options = JsonReader.Options.of("minVersion")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "minVersion")

    @Volatile
    private var cachedConstructor: Constructor<MinimumVersionEntity.Android>? = null

    override fun fromJson(reader: JsonReader): MinimumVersionEntity.Android {
        var minVersion: String? = null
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
                    // Any string is taken unchanged, with no check of its format; a JSON null is
                    // kept as null.
                    minVersion = stringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

            }
        }
        reader.endObject()
        // Example: {} leaves the mask at -1, so the cached defaults constructor builds Android
        // with minVersion "0.0.0"; {"minVersion":"x"} gives 0xFFFFFFFE and a direct call holding
        // "x".
        return if (mask == 0xFFFFFFFE.toInt()) {
            MinimumVersionEntity.Android(minVersion)
        } else {
            val localConstructor: Constructor<MinimumVersionEntity.Android> = this.cachedConstructor ?: MinimumVersionEntity.Android::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                    minVersion,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MinimumVersionEntity.Android?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")


        writer.beginObject()
        writer.name("minVersion")
        this.stringAdapter.toJson(writer, value.minVersion)
        writer.endObject()
    }

    override fun toString(): String {
        // The first argument, 50, equals the character count of the literal.
        return LongHasher.buildString(50, "GeneratedJsonAdapter(MinimumVersionEntity.Android)")
    }
}
