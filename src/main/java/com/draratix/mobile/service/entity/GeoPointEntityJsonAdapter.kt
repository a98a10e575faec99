/*
 * Reads and writes GeoPointEntity as a JSON object with id, type and properties. All three keys
 * are required: an explicit null fails with unexpectedNull while reading, and a key still missing
 * at the end of the object fails with missingProperty, so no bit mask or reflective constructor is
 * needed. The nested properties object is handed, in both directions, to whatever adapter Moshi
 * supplies for Properties.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.GeoPointEntity.Properties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.callback.LongHasher

class GeoPointEntityJsonAdapter(moshi: Moshi) : JsonAdapter<GeoPointEntity>() {
    private val options: JsonReader.Options  = JsonReader.Options.of("id", "type", "properties")
    /**
     * Shared by id and type, which are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val propertiesAdapter: JsonAdapter<Properties> = moshi.adapter(Properties::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): GeoPointEntity {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var properties: Properties? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, and a repeated key keeps the
            // last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
            }
        }
        reader.endObject()
        // The missingProperty checks run only after endObject, so the keys may appear in any
        // order.
        return GeoPointEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; callers that need nulls use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: GeoPointEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString(): String = LongHasher.generatedAdapterName(36, "GeneratedJsonAdapter(GeoPointEntity)")
}
