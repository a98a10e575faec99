/*
 * Converts the SeamlessWrapper nested type to and from a JSON object with two keys.
 * StartServiceResultForSecondStep is a nested object handled by the SeamlessData adapter obtained
 * from Moshi, and Noun is a string. fromJson tracks which of the two keys appeared in a two-bit
 * mask and picks either the plain constructor or the reflective one that fills in defaults. toJson
 * writes both keys in that order.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoveServiceDetailsRequestEntity_StartStopMoveDetails_SeamlessWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper>() {

    @Volatile
    var constructorRef: Constructor<MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper>? = null
    val options: JsonReader.Options = JsonReader.Options.of("StartServiceResultForSecondStep", "Noun")
    /**
     * Resolved from moshi when this adapter is built, so nested parsing goes through whatever
     * adapter Moshi resolves for SeamlessData.
     */
    val seamlessDataAdapter: JsonAdapter<MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData?> = moshi.adapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData::class.java, emptySet(), "wrapper")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "noun")

    override fun fromJson(jsonReader: JsonReader): MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper {
        jsonReader.beginObject()
        var seamlessData: MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData? = null
        var str: String? = null
        // Each property read from the JSON clears its bit in this mask
        var i2 = -1
        while (jsonReader.hasNext()) {
            val selectName = jsonReader.selectName(options)
            if (selectName != -1) {
                if (selectName == 0) {
                    // The delegate adapter consumes the whole nested object before the loop asks
                    // for the next name.
                    seamlessData = seamlessDataAdapter.fromJson(jsonReader)
                    i2 = i2 and -2
                } else if (selectName == 1) {
                    str = stringAdapter.fromJson(jsonReader)
                    i2 = i2 and -3
                }
            } else {
                jsonReader.skipName()
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // -4 means bits 0 and 1 are both cleared. If only Noun was present the mask is -1 & -3 =
        // -3, so the reflective constructor supplies the default for wrapper.
        if (i2 == -4) {
            return MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper(seamlessData, str)
        }
        // Missing properties: the synthetic constructor fills in their defaults from the mask
        val constructor = this.constructorRef
            ?: MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper::class.java.getDeclaredConstructor(MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructor.newInstance(seamlessData, str, i2, null)
    }

    override fun toJson(jsonWriter: JsonWriter, seamlessWrapper: MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper?) {
        // Writing a null wrapper object throws rather than emitting JSON null.
        if (seamlessWrapper == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("StartServiceResultForSecondStep")
        // The property is named wrapper but is written under StartServiceResultForSecondStep, the
        // same key that fromJson maps to it.
        this.seamlessDataAdapter.toJson(jsonWriter, seamlessWrapper.wrapper)
        jsonWriter.name("Noun")
        this.stringAdapter.toJson(jsonWriter, seamlessWrapper.noun)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        return LongHasher.toSizedString(90, "GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper)")
    }
}
