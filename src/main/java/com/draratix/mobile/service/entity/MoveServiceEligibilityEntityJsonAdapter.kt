/*
 * Reads and writes MoveServiceEligibilityEntity, with a required "seamlessflag" string and an
 * optional "queryStartPayload" object. fromJson fails on a null or missing flag and notes in i
 * whether the payload key appeared. It uses the plain constructor when the key did appear, or a
 * cached default-arguments constructor when it did not, so the payload takes its declared default.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.MoveServiceEligibilityEntity.QueryStartPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class MoveServiceEligibilityEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MoveServiceEligibilityEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("seamlessflag", "queryStartPayload")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "seamlessFlag")
    private val queryStartPayloadAdapter: JsonAdapter<QueryStartPayload> = moshi.adapter(
        QueryStartPayload::class.java, emptySet(), "queryStartPayload"
    )

    @Volatile
    private var constructorRef: Constructor<MoveServiceEligibilityEntity>? = null

    override fun fromJson(reader: JsonReader): MoveServiceEligibilityEntity? {
        reader.beginObject()
        var seamlessFlag: String? = null
        var queryStartPayload: QueryStartPayload? = null
        // -3 once queryStartPayload was read; otherwise its default is used
        var i = -1
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    seamlessFlag = stringAdapter.fromJson(reader)
                    // A JSON null for the flag fails at once, naming both property and key, before
                    // the rest of the object is read.
                    if (seamlessFlag == null) {
                        throw Util.unexpectedNull(
                            "seamlessFlag",
                            "seamlessflag",
                            reader)
                    }
                }
                1 -> {
                    queryStartPayload = queryStartPayloadAdapter.fromJson(reader)
                    // -3 is -1 with bit 1 cleared, the bit of queryStartPayload, the second
                    // parameter; it is set even when the payload is JSON null, so that null is
                    // kept rather than the default.
                    i = -3
                }
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        
        // Only queryStartPayload has a default, so its bit alone decides the path; an absent flag
        // is still reported as missing here, after the whole object was consumed.
        if (i == -3) {
            if (seamlessFlag == null) {
                throw Util.missingProperty(
                    "seamlessFlag",
                    "seamlessflag",
                    reader
                )
            }
            return MoveServiceEligibilityEntity(seamlessFlag, queryStartPayload)
        }
        
        // With i still -1, the set bit 1 makes the constructor use the declared default for
        // queryStartPayload; bit 0 has no default parameter to act on.
        var constructorField = constructorRef
        if (constructorField == null) {
            val marker = Util.DEFAULT_CONSTRUCTOR_MARKER
            constructorField = MoveServiceEligibilityEntity::class.java.getDeclaredConstructor(
                String::class.java,
                QueryStartPayload::class.java,
                Int::class.javaPrimitiveType,
                marker
            )
            constructorRef = constructorField
        }
        
        if (seamlessFlag == null) {
            throw Util.missingProperty(
                "seamlessFlag",
                "seamlessflag",
                reader
            )
        }
        
        return constructorField.newInstance(
            seamlessFlag,
            queryStartPayload,
            i,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoveServiceEligibilityEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seamlessflag")
        stringAdapter.toJson(writer, value_.seamlessFlag)
        writer.name("queryStartPayload")
        queryStartPayloadAdapter.toJson(writer, value_.queryStartPayload)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns what LongHasher.label yields for code 50 and this adapter's description.
        return LongHasher.label(50, "GeneratedJsonAdapter(MoveServiceEligibilityEntity)")
    }
}
