/*
 * Turns a JSON object into DraratixErrorResponse and back. The field adapters are fetched from
 * Moshi once, when this adapter is built. fromJson matches each key by its index in a fixed option
 * list and collects values in locals, checking them only after endObject. toJson writes success,
 * then meta.
 */
package com.draratix.mobile.service.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes DraratixErrorResponse. Unknown keys are skipped, so extra server fields never
 * fail parsing.
 */
class DraratixErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DraratixErrorResponse>() {
    /**
     * Order matters: selectName returns 0 for success and 1 for meta, and the when branches below
     * rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "meta")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isSuccess"
    )
    private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): DraratixErrorResponse? {
        reader.beginObject()
        var issuccess: Boolean? = null
        var meta: Meta? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A success key that holds JSON null fails here. An absent success key fails
                // later, after the loop.
                0 -> issuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess",
                    "success", reader)
                1 -> meta = metaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"meta":null}, issuccess is still null at this point, so missingProperty is thrown,
        // while a null meta is accepted as is.
        return DraratixErrorResponse(
            isSuccess = issuccess ?: throw Util.missingProperty("isSuccess",
                "success", reader),
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, value: DraratixErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.isSuccess)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(DraratixErrorResponse)") }
}
