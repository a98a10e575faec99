/*
 * Converts AccountDetailsEntity.SERInfo, a control group flag string plus a list of SEREventEntity
 * results, to and from JSON with Moshi. fromJson reads both keys through their delegates and
 * clears bit 0 or bit 1 of a mask as each arrives. When both bits are cleared, the primary
 * constructor runs. Otherwise a cached, reflected default-argument constructor receives the mask
 * so missing fields are marked as not supplied. toJson writes both fields back under the same JSON
 * keys.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountDetailsEntity_SERInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDetailsEntity.SERInfo>() {
    /**
     * The flag's JSON key is ControlGroupFlag with a capital C, while the property is
     * controlGroupFlag; fromJson's null error reports both.
     */
    private val options = JsonReader.Options.of("ControlGroupFlag", "eventResults")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlGroupFlag")
    /**
     * The parameterized List<SEREventEntity> type makes Moshi decode each element as a
     * SEREventEntity.
     */
    private val eventResultsAdapter: JsonAdapter<List<SEREventEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, SEREventEntity::class.java), emptySet(), "eventResults")
    @Volatile
    private var constructorRef: Constructor<AccountDetailsEntity.SERInfo>? = null
    /**
     * Either field given as JSON null throws; an absent key only leaves its mask bit set. Unknown
     * keys are skipped, and a repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): AccountDetailsEntity.SERInfo {
        var controlGroupFlag: String? = null
        var eventResults: List<SEREventEntity>? = null
        // A set bit tells the synthetic constructor to use that parameter's default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    controlGroupFlag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlGroupFlag", "ControlGroupFlag", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    eventResults = eventResultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventResults", "eventResults", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. If only eventResults arrives, the mask is -1 &
        // 2.inv() = -3, so the reflected constructor runs with controlGroupFlag marked as not
        // supplied.
        if (mask == -4) {
            return AccountDetailsEntity.SERInfo(controlGroupFlag as String, eventResults as List<SEREventEntity>)
        }
        // The signature is String, List, the int mask and DefaultConstructorMarker, looked up once
        // and stored in constructorRef.
        val localConstructor: Constructor<AccountDetailsEntity.SERInfo> = this.constructorRef
            ?: AccountDetailsEntity.SERInfo::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(controlGroupFlag, eventResults, mask, null)
    }

    /**
     * Writes ControlGroupFlag and eventResults in options order so the output parses back through
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AccountDetailsEntity.SERInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ControlGroupFlag")
        stringAdapter.toJson(writer, value.controlGroupFlag)
        writer.name("eventResults")
        eventResultsAdapter.toJson(writer, value.eventResults)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(AccountDetailsEntity.SERInfo)") }
}
