/*
 * Converts a ServicePointValue to and from a JSON object holding only an mRID string, using a
 * one-name options table and a nullable String adapter from the Moshi instance.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PremiseInfoEntity_ServicePointValueJsonAdapter(moshi: Moshi) : JsonAdapter<PremiseInfoEntity.ServicePointValue>() {

    val options: JsonReader.Options = JsonReader.Options.of("mRID")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mRID")

    override fun fromJson(reader: JsonReader): PremiseInfoEntity.ServicePointValue {
        reader.beginObject()
        var mRID: String? = null
        while (reader.hasNext()) {
            // Any key other than mRID gives -1 and is skipped along with its value. With no mRID
            // key, or a JSON null for it, the result carries a null mRID.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> mRID = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PremiseInfoEntity.ServicePointValue(mRID)
    }

    override fun toJson(writer: JsonWriter, value: PremiseInfoEntity.ServicePointValue?) {
        // A null value is refused here, so callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mRID")
        stringAdapter.toJson(writer, value.mRID)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(57) { append("GeneratedJsonAdapter(PremiseInfoEntity.ServicePointValue)") }
    }
}
