/*
 * Converts ProgramEntity to and from a JSON object whose only recognised key is "SERInfo",
 * delegating the nested object to the SERInfo adapter. The property has no default, so no defaults
 * constructor or mask is needed. A missing key and an explicit null both fail, with different
 * errors.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ProgramEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramEntity>() {

    private val options = JsonReader.Options.of("SERInfo")

    private val serInfoAdapter =
        moshi.adapter<ProgramEntity.SERInfo>(ProgramEntity.SERInfo::class.java, emptySet(),
            "serInfo")


    override fun fromJson(reader: JsonReader): ProgramEntity? {
        reader.beginObject()
        var serInfo: ProgramEntity.SERInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null from the nested adapter, meaning "SERInfo": null in the input, raises
                    // unexpectedNull here, before the rest of the object is read.
                    serInfo = this.serInfoAdapter.fromJson(reader)
                    if (serInfo == null) {
                        throw Util.unexpectedNull("serInfo", "SERInfo", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so an object without "SERInfo" is consumed fully
        // before missingProperty is thrown.
        if (serInfo == null) {
            throw Util.missingProperty("serInfo", "SERInfo", reader)
        } else {
            return ProgramEntity(serInfo)
        }
    }

    /**
     * A null ProgramEntity is refused, so callers must use nullSafe() to write one. The nested
     * SERInfo is always non-null and is written through its own adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ProgramEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SERInfo")
        val serInfo = value_.serInfo
        this.serInfoAdapter.toJson(writer, serInfo)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(ProgramEntity)") }
}
