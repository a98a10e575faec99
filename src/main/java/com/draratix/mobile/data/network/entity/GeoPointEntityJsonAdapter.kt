/*
 * Converts a GeoPointEntity to and from a JSON object with the keys id, type and properties. Both
 * strings go through one Moshi String adapter, and the nested object goes through the adapter
 * Moshi supplies for GeoPointEntity.Properties. fromJson accepts the keys in any order and skips
 * unknown keys. It fails when any of the three is null or missing. toJson always writes all three
 * keys in a fixed order. The delegate adapters are looked up once, when the adapter is built, and
 * are reused on every call.
 */
package com.draratix.mobile.data.network.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [GeoPointEntity].
 */
class GeoPointEntityJsonAdapter(moshi: Moshi) : JsonAdapter<GeoPointEntity>() {
    /**
     * selectName returns each name's position in this list (id 0, type 1, properties 2), so
     * reordering it would require changing the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "properties")

    /**
     * One non-null String adapter serves both id and type; the "id" argument only names the field
     * Moshi reports against.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val propertiesAdapter: JsonAdapter<GeoPointEntity.Properties> =
            moshi.adapter<GeoPointEntity.Properties>(GeoPointEntity.Properties::class.java,
        emptySet(), "properties")

    override fun toString(): String = LongHasher.sizedString(36,
            "GeneratedJsonAdapter(GeoPointEntity)")

    override fun fromJson(reader: JsonReader): GeoPointEntity {
        var id: String? = null
        var type: String? = null
        var properties: GeoPointEntity.Properties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws here instead of leaving id unset.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                2 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
                        "properties", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is reported as missing; for example, {"id":"a","type":"b"}
        // fails on properties.
        var result = GeoPointEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: GeoPointEntity?) {
        // Null values are rejected, so a caller that needs null output must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
