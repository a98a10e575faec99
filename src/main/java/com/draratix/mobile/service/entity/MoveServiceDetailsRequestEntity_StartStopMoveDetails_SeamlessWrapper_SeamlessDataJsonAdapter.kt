/*
 * Converts the SeamlessData nested type to and from a JSON object with two string keys and three
 * boolean keys. fromJson reads the strings as nullable, rejects a null boolean with
 * Util.unexpectedNull, and tracks the keys it has seen in a five-bit mask. It uses the plain
 * constructor only when all five keys appeared. toJson writes the keys in options order, passing
 * the ServiceOff value and the following name through a LongHasher helper.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoveServiceDetailsRequestEntity_StartStopMoveDetails_SeamlessWrapper_SeamlessDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData>() {

    @Volatile
    var constructorRef: Constructor<MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData>? = null
    val options: JsonReader.Options = JsonReader.Options.of("ServiceOrderID", "PackageID", "RCDCapable", "ServiceOff", "AppointmentRequired")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "serviceOrderID")
    /**
     * Typed as JsonAdapter<Boolean> with no nullable type, which is why each boolean branch in
     * fromJson turns a null result into an error.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "rcdCapable")

    override fun fromJson(jsonReader: JsonReader): MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData {
        jsonReader.beginObject()
        // All three flags start false. On the plain-constructor path every key was read, so these
        // starting values are overwritten. On the reflective path, the set mask bits make the
        // constructor ignore them.
        var bool = false
        var bool2 = bool
        var bool3 = bool2
        var str: String? = null
        var str2: String? = null
        // Each property read from the JSON clears its bit in this mask
        var i2 = -1
        while (jsonReader.hasNext()) {
            val selectName = jsonReader.selectName(options)
            if (selectName != -1) {
                if (selectName == 0) {
                    str = stringAdapter.fromJson(jsonReader)
                    i2 = i2 and -2
                } else if (selectName == 1) {
                    str2 = stringAdapter.fromJson(jsonReader)
                    i2 = i2 and -3
                } else if (selectName == 2) {
                    // A null result for RCDCapable raises Util.unexpectedNull with both the
                    // property name and the JSON key. An absent key, by contrast, leaves bit 2 set
                    // so the default applies.
                    bool = booleanAdapter.fromJson(jsonReader)
                        ?: throw Util.unexpectedNull("rcdCapable", "RCDCapable", jsonReader)
                    i2 = i2 and -5
                } else if (selectName == 3) {
                    bool2 = booleanAdapter.fromJson(jsonReader)
                        ?: throw Util.unexpectedNull("serviceOff", "ServiceOff", jsonReader)
                    i2 = i2 and -9
                } else if (selectName == 4) {
                    bool3 = booleanAdapter.fromJson(jsonReader)
                        ?: throw Util.unexpectedNull("appointmentRequired", "AppointmentRequired", jsonReader)
                    i2 = i2 and -17
                }
            } else {
                jsonReader.skipName()
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // Example: a body with only ServiceOrderID and RCDCapable gives -1 & -2 & -5 = -6. That
        // leaves bits 1, 3 and 4 set, so the defaults for packageID, serviceOff and
        // appointmentRequired are used.
        if (i2 == -32) {
            return MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData(str, str2, bool, bool2, bool3)
        }
        // Missing properties: the synthetic constructor fills in their defaults from the mask
        val constructor = this.constructorRef
            ?: MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructor.newInstance(str, str2, bool, bool2, bool3, i2, null)
    }

    override fun toJson(jsonWriter: JsonWriter, seamlessData: MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData?) {
        if (seamlessData == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("ServiceOrderID")
        this.stringAdapter.toJson(jsonWriter, seamlessData.serviceOrderID)
        jsonWriter.name("PackageID")
        this.stringAdapter.toJson(jsonWriter, seamlessData.packageID)
        jsonWriter.name("RCDCapable")
        // rcdCapable goes to the non-null Boolean adapter, so a value is written for this key.
        this.booleanAdapter.toJson(jsonWriter, seamlessData.rcdCapable)
        jsonWriter.name("ServiceOff")
        // Writes the ServiceOff value, then the name of the next property
        LongHasher.writeValueThenName(seamlessData.serviceOff, this.booleanAdapter, jsonWriter, "AppointmentRequired")
        this.booleanAdapter.toJson(jsonWriter, seamlessData.appointmentRequired)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        return LongHasher.toSizedString(103, "GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData)")
    }
}
