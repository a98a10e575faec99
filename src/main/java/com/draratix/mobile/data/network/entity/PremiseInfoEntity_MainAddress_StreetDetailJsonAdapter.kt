/*
 * Converts PremiseInfoEntity.MainAddress.StreetDetail to and from a JSON object in which every key
 * is optional. One string adapter serves all four fields. fromJson leaves any missing key null and
 * skips unknown keys, and toJson writes the keys in a fixed order.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PremiseInfoEntity_MainAddress_StreetDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PremiseInfoEntity.MainAddress.StreetDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mRID", "name", "number", "suffix")

    /**
     * Though requested under the name mRID, it is also used for name, number and suffix, because
     * all four are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "mRID",
        )

    /**
     * There are no required fields, so an empty object {} yields StreetDetail(null, null, null,
     * null) and never throws for an absent key.
     */
    override fun fromJson(reader: JsonReader): PremiseInfoEntity.MainAddress.StreetDetail {
        var mRID: String? = null
        var name: String? = null
        var number: String? = null
        var suffix: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mRID = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> number = stringAdapter.fromJson(reader)
                3 -> suffix = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PremiseInfoEntity.MainAddress.StreetDetail(mRID, name, number, suffix)
    }

    override fun toJson(
        writer: JsonWriter,
        value: PremiseInfoEntity.MainAddress.StreetDetail?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to the writer, which drops or writes them according to its
        // serializeNulls setting.
        writer.beginObject()
        writer.name("mRID")
        stringAdapter.toJson(writer, value.mRID)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("suffix")
        stringAdapter.toJson(writer, value.suffix)
        writer.endObject()
    }

    override fun toString(): String =
        LongHasher.describe(
            64,
            "GeneratedJsonAdapter(PremiseInfoEntity.MainAddress.StreetDetail)",
        )
}
