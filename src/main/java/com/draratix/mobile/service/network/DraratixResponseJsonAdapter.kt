/*
 * Reads and writes DraratixResponse<T>, choosing the payload's adapter from the single resolved
 * type argument. Construction first checks that exactly one type arrived, then fetches adapters
 * for the flag, meta and payload. fromJson fills locals per matched key and requires success only
 * once the object has ended. toJson writes success, meta and data in that order.
 */
package com.draratix.mobile.service.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * The adapter for DraratixResponse<T> receives the resolved argument of T in types. For example,
 * DraratixResponse<List<Meta>> passes [List<Meta>].
 */
class DraratixResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<DraratixResponse<T>>() {
    init {
        // This check runs before the property initializers below, since Kotlin initializes in
        // declaration order. With zero types, types[0] would otherwise throw an index error
        // instead of this message.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], "
                .plus("but received ${types.size}")
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("success", "meta", "data")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isSuccess"
    )
    private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")
    /**
     * The payload's JSON shape depends wholly on T; for DraratixResponse<List<Meta>>, this adapter
     * reads a JSON array of Meta objects.
     */
    private val dataAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    override fun fromJson(reader: JsonReader): DraratixResponse<T>? {
        reader.beginObject()
        var issuccess: Boolean? = null
        var meta: Meta? = null
        var data: T? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> issuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess",
                    "success", reader)
                1 -> meta = metaAdapter.fromJson(reader)
                // An absent data key leaves data null, and unlike success it is never checked.
                2 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DraratixResponse(
            isSuccess = issuccess ?: throw Util.missingProperty("isSuccess",
                "success", reader),
            meta = meta,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: DraratixResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.isSuccess)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(DraratixResponse)") }
}
