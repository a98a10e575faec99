/*
 * Converts the PriorAddress nested type to and from a JSON object whose only known key is
 * StreetName. fromJson reads that key into a local and clears bit 0 of the mask when it is seen.
 * toJson always writes that one key.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoveServiceDetailsRequestEntity_StartStopMoveDetails_PrimaryCustInformation_PriorAddressJsonAdapter(moshi: Moshi) : JsonAdapter<MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.PriorAddress>() {

    @Volatile
    var constructorRef: Constructor<MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.PriorAddress>? = null
    val options: JsonReader.Options = JsonReader.Options.of("StreetName")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "streetName")

    override fun fromJson(jsonReader: JsonReader): MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.PriorAddress {
        jsonReader.beginObject()
        var str: String? = null
        // Each property read from the JSON clears its bit in this mask
        var i2 = -1
        // Any other key goes to the else branch and is skipped together with its value, so extra
        // fields do not stop parsing.
        while (jsonReader.hasNext()) {
            val selectName = jsonReader.selectName(options)
            if (selectName != -1) {
                if (selectName == 0) {
                    str = stringAdapter.fromJson(jsonReader)
                    i2 = i2 and -2
                }
            } else {
                jsonReader.skipName()
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // -2 is -1 with bit 0 cleared, meaning StreetName was present, even as an explicit null.
        // An empty object leaves the mask at -1 and takes the reflective path, where the default
        // for streetName applies.
        if (i2 == -2) {
            return MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.PriorAddress(str)
        }
        // Missing properties: the synthetic constructor fills in their defaults from the mask
        val constructor = this.constructorRef
            ?: MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.PriorAddress::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructor.newInstance(str, i2, null)
    }

    override fun toJson(jsonWriter: JsonWriter, priorAddress: MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.PriorAddress?) {
        // A null value throws here instead of writing JSON null. Wrapping this adapter with
        // nullSafe() handles null before this method runs.
        if (priorAddress == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("StreetName")
        // A null streetName is handed to the nullable adapter, so whether the key appears in the
        // output depends on the writer's serializeNulls setting.
        this.stringAdapter.toJson(jsonWriter, priorAddress.streetName)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        return LongHasher.toSizedString(110, "GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.PriorAddress)")
    }
}
