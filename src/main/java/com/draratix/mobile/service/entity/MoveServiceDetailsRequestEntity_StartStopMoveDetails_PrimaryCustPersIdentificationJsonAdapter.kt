/*
 * Converts the PrimaryCustPersIdentification nested type to and from a JSON object with five
 * string keys: birth date, SSN, employment status and driver license details. fromJson decodes
 * every value with one shared string adapter and tracks the keys it has seen in a bitmask. A full
 * set of keys uses the plain constructor, and a partial set uses the cached reflective one that
 * fills in defaults. toJson writes all five keys in the order of options.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoveServiceDetailsRequestEntity_StartStopMoveDetails_PrimaryCustPersIdentificationJsonAdapter(moshi: Moshi) : JsonAdapter<MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustPersIdentification>() {

    @Volatile
    var constructorRef: Constructor<MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustPersIdentification>? = null
    /**
     * toJson writes exactly this key text for stateOfIssueDriverLicense. Reading and writing
     * therefore agree on the wire name, even though it differs from the property name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("DateOfBirth", "SSNNumber", "EmploymentStatus", "DriverLicenseNumber",
        "StateOfIssueDriverLincense")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dateOfBirth")

    override fun fromJson(jsonReader: JsonReader): MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustPersIdentification {
        jsonReader.beginObject()
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str4: String? = null
        var str5: String? = null
        // Each property read from the JSON clears its bit in this mask
        var i2 = -1
        // Keys may arrive in any order. selectName returns -1 for names outside options, and those
        // are skipped along with their values.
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
                    str3 = stringAdapter.fromJson(jsonReader)
                    i2 = i2 and -5
                } else if (selectName == 3) {
                    str4 = stringAdapter.fromJson(jsonReader)
                    i2 = i2 and -9
                } else if (selectName == 4) {
                    str5 = stringAdapter.fromJson(jsonReader)
                    i2 = i2 and -17
                }
            } else {
                jsonReader.skipName()
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // Example: a body missing only SSNNumber ends with -1 & -2 & -5 & -9 & -17 = -30. Bit 1 is
        // still set, so the reflective constructor supplies the default for ssnNumber.
        if (i2 == -32) {
            return MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustPersIdentification(str, str2, str3, str4, str5)
        }
        // Missing properties: the synthetic constructor fills in their defaults from the mask
        val constructor = this.constructorRef
            ?: MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustPersIdentification::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructor.newInstance(str, str2, str3, str4, str5, i2, null)
    }

    override fun toJson(jsonWriter: JsonWriter, primaryCustPersIdentification: MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustPersIdentification?) {
        // Passing null throws here, so callers that may hold null need the nullSafe() wrapper.
        if (primaryCustPersIdentification == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("DateOfBirth")
        this.stringAdapter.toJson(jsonWriter, primaryCustPersIdentification.dateOfBirth)
        jsonWriter.name("SSNNumber")
        this.stringAdapter.toJson(jsonWriter, primaryCustPersIdentification.ssnNumber)
        jsonWriter.name("EmploymentStatus")
        this.stringAdapter.toJson(jsonWriter, primaryCustPersIdentification.employmentStatus)
        jsonWriter.name("DriverLicenseNumber")
        this.stringAdapter.toJson(jsonWriter, primaryCustPersIdentification.driverLicenseNumber)
        jsonWriter.name("StateOfIssueDriverLincense")
        this.stringAdapter.toJson(jsonWriter, primaryCustPersIdentification.stateOfIssueDriverLicense)
        jsonWriter.endObject()
    }

    /**
     * Returns what LongHasher.toSizedString builds from the size argument and the adapter label,
     * not the label itself.
     */
    override fun toString(): String {
        return LongHasher.toSizedString(104, "GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustPersIdentification)")
    }
}
