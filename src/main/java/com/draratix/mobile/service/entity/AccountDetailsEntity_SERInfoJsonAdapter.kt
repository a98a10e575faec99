/*
 * Converts between JSON objects and AccountDetailsEntity.SERInfo, whose two properties are a
 * string read from the key ControlGroupFlag and a list of SEREventEntity read from eventResults.
 * fromJson clears bit 0 or bit 1 of mask0 as each is read and rejects JSON null for both. It calls
 * the primary constructor only when both were present; otherwise it uses a cached reflective
 * default-arguments constructor.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class AccountDetailsEntity_SERInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDetailsEntity.SERInfo>() {

    /**
     * Index 0 is the capitalized key ControlGroupFlag, which maps to the property controlGroupFlag
     * when reading and writing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ControlGroupFlag","eventResults")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "controlGroupFlag")

    /**
     * Each array element is decoded by the adapter Moshi resolves for SEREventEntity.
     */
    private val serEventListAdapter: JsonAdapter<List<SEREventEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SEREventEntity::class.java),
            emptySet(), "eventResults")

    @Volatile
    private var cachedConstructor: Constructor<AccountDetailsEntity.SERInfo>? =
        null

    public override fun fromJson(reader: JsonReader): AccountDetailsEntity.SERInfo {
        reader.beginObject()
        var mask0 = -1
        var controlGroupFlag: String? = null
        var eventResults: List<SEREventEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    controlGroupFlag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlGroupFlag", "ControlGroupFlag", reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    // A null list is rejected; an empty array is accepted and clears bit 1 like
                    // any other list.
                    eventResults = serEventListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventResults", "eventResults", reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // Both properties were present: call the primary constructor directly.
        if (mask0 == -4) {

            // -4 is -1 with bits 0 and 1 cleared. Example: with only ControlGroupFlag present,
            // mask0 is -2, so the reflective path runs and eventResults takes its default.
            return AccountDetailsEntity.SERInfo(controlGroupFlag as String, eventResults as List<SEREventEntity>)
        }

        var constructorRef = cachedConstructor
        if (constructorRef == null) {
            // MutableList::class.java and List::class.java both denote java.util.List, so this
            // lookup matches a constructor whose parameter is declared as List.
            constructorRef = AccountDetailsEntity.SERInfo::class.java.getDeclaredConstructor(String::class.java,
              MutableList::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            cachedConstructor = constructorRef
        }
        val instance = constructorRef.newInstance(controlGroupFlag, eventResults,
            mask0, null)
        return instance
    }

    public override fun toJson(writer: JsonWriter,
                          value_: AccountDetailsEntity.SERInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same spelling fromJson accepts, so fromJson can read the
        // output back.
        writer.name("ControlGroupFlag")
        stringAdapter.toJson(writer, value_.controlGroupFlag)
        writer.name("eventResults")
        serEventListAdapter.toJson(writer, value_.eventResults)
        writer.endObject()
    }

    public override fun toString(): String {
        return LongHasher.build(50, "GeneratedJsonAdapter(AccountDetailsEntity.SERInfo)")
    }
}
