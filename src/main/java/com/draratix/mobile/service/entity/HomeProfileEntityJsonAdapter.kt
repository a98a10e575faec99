/*
 * Converts HomeProfileEntity to and from a JSON object with five optional keys. fromJson clears
 * one bit in a mask for each key it meets. When all five were present, it calls the constructor
 * directly. Otherwise it passes the mask to a reflectively found constructor, cached in a field,
 * so missing properties take their declared defaults. toJson writes all five keys in a fixed
 * order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class HomeProfileEntityJsonAdapter(moshi: Moshi) : JsonAdapter<HomeProfileEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("heatType", "dwellingType", "squareFeet", "numberOfAdults", "numberOfChildren")
    /**
     * Serves both heatType and dwellingType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "heatType")
    /**
     * Uses the boxed Integer class so that a JSON null can be stored as a null Int; serves all
     * three counts.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "squareFeet")

    @Volatile
    private var cachedConstructor: Constructor<HomeProfileEntity>? = null

    override fun fromJson(reader: JsonReader): HomeProfileEntity {
        reader.beginObject()
        var heatType: String? = null
        var dwellingType: String? = null
        var squareFeet: Int? = null
        var numberOfAdults: Int? = null
        var numberOfChildren: Int? = null
        // Bits still set mark properties missing from the JSON; those take their defaults
        var mask = -1

        while (reader.hasNext()) {
            // Case n matches the nth name in options and clears bit n; a repeated key is read
            // again and overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    heatType = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    dwellingType = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    squareFeet = integerAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    numberOfAdults = integerAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    numberOfChildren = integerAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 leaves only the low five bits clear. For example,
        // {"heatType":"gas","squareFeet":1200} clears bits 0 and 2, giving 0xFFFFFFFA, so the
        // reflective path runs.
        return if (mask == 0xFFFFFFE0.toInt()) {
            HomeProfileEntity(
                heatType = heatType,
                dwellingType = dwellingType,
                squareFeet = squareFeet,
                numberOfAdults = numberOfAdults,
                numberOfChildren = numberOfChildren
            )
        } else {
            // Int? parameters appear as the boxed Integer class in the JVM signature, while the
            // trailing mask is a primitive int followed by the marker type.
            val localConstructor = this.cachedConstructor
                ?: (HomeProfileEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it })
            // Locals for absent keys are still null here; each bit left set in mask tells the
            // constructor to use that property's default instead.
            return localConstructor.newInstance(
                heatType,
                dwellingType,
                squareFeet,
                numberOfAdults,
                numberOfChildren,
                mask,
                null
            )
        }
    }

    /**
     * Throws instead of writing JSON null for the whole object; null properties inside it are
     * still handed to their adapters.
     */
    override fun toJson(writer: JsonWriter, value_: HomeProfileEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heatType")
        stringAdapter.toJson(writer, value_.heatType)
        writer.name("dwellingType")
        stringAdapter.toJson(writer, value_.dwellingType)
        writer.name("squareFeet")
        integerAdapter.toJson(writer, value_.squareFeet)
        writer.name("numberOfAdults")
        integerAdapter.toJson(writer, value_.numberOfAdults)
        writer.name("numberOfChildren")
        integerAdapter.toJson(writer, value_.numberOfChildren)
        writer.endObject()
    }

    override fun toString(): String = LongHasher.generatedAdapterName(
        39, "GeneratedJsonAdapter(HomeProfileEntity)"
    )
}
