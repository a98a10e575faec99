/*
 * Converts MoveServiceDetailsRequestEntity to and from a JSON object whose single key
 * StartStopMoveDetails holds a nested object. The nested value is handled by the adapter Moshi
 * supplies for StartStopMoveDetails, so this class only manages the outer object. The property is
 * required in both directions: reading fails when it is absent or null, and the constructor is
 * called directly, with no default handling.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.callback.LongHasher

class MoveServiceDetailsRequestEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoveServiceDetailsRequestEntity>() {

    val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf("StartStopMoveDetails"))

    /**
     * Resolved once at construction from the Moshi instance, so nested parsing and writing follow
     * whatever adapter is registered for that type.
     */
    val startStopMoveDetailsAdapter: JsonAdapter<MoveServiceDetailsRequestEntity.StartStopMoveDetails> =
        moshi.adapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails::class.java, emptySet(), "startStopMoveDetails")

    override fun fromJson(reader: JsonReader): MoveServiceDetailsRequestEntity {
        reader.beginObject()
        var startStopMoveDetails: MoveServiceDetailsRequestEntity.StartStopMoveDetails? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Keys other than StartStopMoveDetails are skipped along with their values.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails at once through Util.unexpectedNull instead of
                    // leaving the local null; a repeated key keeps the last non-null value.
                    startStopMoveDetails =
                        this.startStopMoveDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "startStopMoveDetails",
                            "StartStopMoveDetails",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // A null local after the loop can only mean the key never appeared, which is reported as a
        // missing property.
        if (startStopMoveDetails != null) {
            return MoveServiceDetailsRequestEntity(startStopMoveDetails)
        }
        throw Util.missingProperty("startStopMoveDetails", "StartStopMoveDetails", reader)
    }

    override fun toJson(writer: JsonWriter, value_: MoveServiceDetailsRequestEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StartStopMoveDetails")
        // The nested object is written by the delegate adapter.
        this.startStopMoveDetailsAdapter.toJson(writer, value_.startStopMoveDetails)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns what LongHasher.buildString produces from the number and label.
        return LongHasher.buildString(53, "GeneratedJsonAdapter(MoveServiceDetailsRequestEntity)")
    }
}
