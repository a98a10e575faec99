/*
 * Reads and writes AptNoData as a JSON object with premiseID and suiteNumber. premiseID must be
 * present and non-null, while suiteNumber is optional and is tracked by bit 1 of mask. If
 * suiteNumber was read, the primary constructor runs directly. Otherwise the reflective defaults
 * constructor, cached in constructorRef, receives mask -1, so suiteNumber takes its declared
 * default. An explicit JSON null for either key throws unexpectedNull while the object is being
 * read.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AptNoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AptNoData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("premiseID", "suiteNumber")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "premiseID")

    @Volatile
    private var constructorRef: Constructor<AptNoData>? = null

    override fun fromJson(reader: JsonReader): AptNoData {
        var premiseID: String? = null
        var suiteNumber: String? = ""
        // Cleared bits mark defaulted parameters that were read
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> premiseID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("premiseID", "premiseID", reader)
                1 -> {
                    suiteNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("suiteNumber", "suiteNumber", reader)
                    // 0xFFFFFFFD clears bit 1, the position of suiteNumber as the second
                    // constructor parameter.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()

        // Equal only if suiteNumber was read, and reading it either gives a non-null string or
        // throws, so the !! cannot fail here.
        return if (mask == 0xFFFFFFFD.toInt()) {
            AptNoData(premiseID ?: throw Util.missingProperty("premiseID", "premiseID", reader), suiteNumber!!)
        } else {
            (constructorRef ?: AptNoData::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .also { constructorRef = it })
                .newInstance(premiseID ?: throw Util.missingProperty("premiseID", "premiseID", reader), suiteNumber, mask, null)
        }
    }

    /**
     * Writes both keys in a fixed order; null input is refused instead of being written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, aptNoData: AptNoData?) {
        if (aptNoData == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("premiseID")
        stringAdapter.toJson(writer, aptNoData.premiseID)
        writer.name("suiteNumber")
        stringAdapter.toJson(writer, aptNoData.suiteNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AptNoData)"
}
