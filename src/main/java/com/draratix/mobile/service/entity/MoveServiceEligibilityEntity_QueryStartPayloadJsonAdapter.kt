/*
 * Reads and writes QueryStartPayload, mapping "StartServiceResultForSecondStep" to a required
 * MoveInfo and "Noun" to a nullable string. No parameter has a default, so fromJson calls the
 * constructor directly with no mask, after checking that moveInfo is present and not null.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.MoveServiceEligibilityEntity.QueryStartPayload
import com.draratix.mobile.service.entity.MoveServiceEligibilityEntity.QueryStartPayload.MoveInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.callback.LongHasher

class MoveServiceEligibilityEntity_QueryStartPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<QueryStartPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("StartServiceResultForSecondStep", "Noun")
    private val moveInfoAdapter: JsonAdapter<MoveInfo> = moshi.adapter(MoveInfo::class.java, emptySet(), "moveInfo")
    private val nounAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "noun")

    override fun fromJson(reader: JsonReader): QueryStartPayload? {
        reader.beginObject()
        var moveInfo: MoveInfo? = null
        var noun: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    moveInfo = moveInfoAdapter.fromJson(reader)
                    // A JSON null for the MoveInfo key fails at once; only a missing key reaches
                    // the check after endObject.
                    if (moveInfo == null) {
                        throw Util.unexpectedNull(
                            "moveInfo",
                            "StartServiceResultForSecondStep",
                            reader)
                    }
                }
                // Noun accepts null, and if the key is absent it simply stays null.
                1 -> noun = nounAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        
        // moveInfo can be null here only when the key never appeared, since an explicit null
        // already threw above.
        if (moveInfo == null) {
            throw Util.missingProperty("moveInfo", "StartServiceResultForSecondStep", reader)
        }
        
        return QueryStartPayload(moveInfo, noun)
    }

    override fun toJson(writer: JsonWriter, value_: QueryStartPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StartServiceResultForSecondStep")
        moveInfoAdapter.toJson(writer, value_.moveInfo)
        writer.name("Noun")
        nounAdapter.toJson(writer, value_.noun)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns what LongHasher.label yields for code 68 and this adapter's description.
        return LongHasher.label(68, "GeneratedJsonAdapter(MoveServiceEligibilityEntity.QueryStartPayload)")
    }
}
