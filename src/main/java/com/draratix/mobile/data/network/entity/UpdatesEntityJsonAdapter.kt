/*
 * Reads and writes UpdatesEntity through the "mobile" key alone and hands the list to an adapter
 * for List<UpdatesEntity.Result>. A missing key is handled by calling the default-argument
 * constructor with a one-bit mask.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class UpdatesEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdatesEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile")

    /**
     * Built from a parameterized List type so that Moshi can pick the element adapter for Result.
     */
    private val resultListAdapter: JsonAdapter<List<UpdatesEntity.Result>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UpdatesEntity.Result::class.java),
        emptySet(),
        "results",
    )

    @Volatile
    private var constructorRef: Constructor<UpdatesEntity>? = null

    override fun fromJson(reader: JsonReader): UpdatesEntity {
        reader.beginObject()
        var mask = -1
        var results: List<UpdatesEntity.Result>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = resultListAdapter.fromJson(reader)
                        ?: throw unexpectedNull("results", "mobile", reader)
                    // Bit 0 is cleared only for a non-null list; "mobile": null throws instead of
                    // falling back to an empty list.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If the key was present, mask is 0xFFFFFFFE and the primary constructor runs; if it was
        // absent, mask stays -1 and the constructor below fills results with emptyList().
        return if (mask == 0xFFFFFFFE.toInt()) {
            UpdatesEntity(results!!)
        } else {
            // Looked up once and cached in constructorRef; its signature is the list, the Int mask
            // and the marker.
            val localConstructor = constructorRef ?: UpdatesEntity::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            localConstructor.newInstance(results, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdatesEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        resultListAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    /**
     * 35 = 21 for "GeneratedJsonAdapter(" + 13 for "UpdatesEntity" + 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
            .append("UpdatesEntity")
            .append(')')
    }
}
