/*
 * Converts the BillingAddress nested type to and from a JSON object with five string keys.
 * fromJson matches each key against options and decodes every value with one shared string
 * adapter. It records the keys it has seen in a bitmask. When all five keys appear it calls the
 * plain constructor; otherwise it uses a cached reflective constructor that takes the mask. toJson
 * writes the same five keys in a fixed order, so both directions use the same key names.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoveServiceDetailsRequestEntity_StartStopMoveDetails_PrimaryCustInformation_BillingAddressJsonAdapter(moshi: Moshi) : JsonAdapter<MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress>() {

    @Volatile
    var constructorRef: Constructor<MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress>? = null
    /**
     * The position of each name here is the index selectName returns, and fromJson branches on it.
     * Reordering these names means changing the branches and mask bits to match.
     */
    val options: JsonReader.Options = JsonReader.Options.of("StreetName", "ApartmentUnitNo", "City", "State", "ZipCode")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "streetName")

    override fun fromJson(jsonReader: JsonReader): MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress {
        jsonReader.beginObject()
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str4: String? = null
        var str5: String? = null
        // Each property read from the JSON clears its bit in this mask
        var i2 = -1
        while (jsonReader.hasNext()) {
            val selectName = jsonReader.selectName(options)
            if (selectName != -1) {
                if (selectName == 0) {
                    str = stringAdapter.fromJson(jsonReader)
                    // Index 0 clears bit 0 with and -2. Indexes 1 to 4 clear bits 1 to 4 with -3,
                    // -5, -9 and -17.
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
        // -32 is -1 with its low five bits cleared, so every key was present, even if some held
        // null. Example: a body with only StreetName and City gives -1 and -2 and -5 = -6. That
        // leaves bits 1, 3 and 4 set, so the reflective path runs.
        if (i2 == -32) {
            return MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress(str, str2, str3, str4, str5)
        }
        // Missing properties: the synthetic constructor fills in their defaults from the mask
        val constructor = this.constructorRef
            ?: MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. Each set bit tells the constructor to use
        // that argument's declared default, so the null local passed in that position is ignored.
        return constructor.newInstance(str, str2, str3, str4, str5, i2, null)
    }

    override fun toJson(jsonWriter: JsonWriter, billingAddress: MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress?) {
        if (billingAddress == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("StreetName")
        this.stringAdapter.toJson(jsonWriter, billingAddress.streetName)
        jsonWriter.name("ApartmentUnitNo")
        this.stringAdapter.toJson(jsonWriter, billingAddress.apartmentUnitNo)
        jsonWriter.name("City")
        this.stringAdapter.toJson(jsonWriter, billingAddress.city)
        jsonWriter.name("State")
        this.stringAdapter.toJson(jsonWriter, billingAddress.state)
        jsonWriter.name("ZipCode")
        this.stringAdapter.toJson(jsonWriter, billingAddress.zipCode)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        return LongHasher.toSizedString(112, "GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails.PrimaryCustInformation.BillingAddress)")
    }
}
