/*
 * Reads and writes StopServiceAddress as a JSON object of eight string keys that all go through
 * one string adapter. fromJson tracks the keys that arrived in a bit mask and calls the plain
 * constructor only when all eight did. Otherwise it calls a cached, reflectively found constructor
 * that takes the mask, so absent parameters keep their defaults. toJson writes the eight keys in
 * the order of options.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.StopServiceAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class MoveServiceDetailsRequestEntity_StartStopMoveDetails_StopServiceAddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<StopServiceAddress>() {
    /**
     * Position in this list is the index selectName returns and fixes which mask bit each branch
     * clears: key n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Address", "StreetName", "City", "State", "Country", "ZipCode", "PremiseID", "AccountNumber"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")

    @Volatile
    private var constructorRef: Constructor<StopServiceAddress>? = null

    override fun fromJson(reader: JsonReader): StopServiceAddress? {
        reader.beginObject()
        // A set bit marks a parameter that was not read and keeps its default value
        var i: Int = -1

        var address: String? = null
        var streetName: String? = null
        var city: String? = null
        var state: String? = null
        var country: String? = null
        var zipCode: String? = null
        var premiseID: String? = null
        var accountNumber: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    address = stringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so it replaces the default
                    // instead of using it.
                    i = i and 1.inv()
                }

                1 -> {
                    streetName = stringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }

                2 -> {
                    city = stringAdapter.fromJson(reader)
                    i = i and 4.inv()
                }

                3 -> {
                    state = stringAdapter.fromJson(reader)
                    i = i and 8.inv()
                }

                4 -> {
                    country = stringAdapter.fromJson(reader)
                    i = i and 0x10.inv()
                }

                5 -> {
                    zipCode = stringAdapter.fromJson(reader)
                    i = i and 0x20.inv()
                }

                6 -> {
                    premiseID = stringAdapter.fromJson(reader)
                    i = i and 0x40.inv()
                }

                7 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                    i = i and 0x80.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // body don't stop the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -256 is -1 with bits 0 to 7 cleared, meaning every key was present; a body with only
        // Address and ZipCode leaves -1 and not 1 and not 0x20, that is -34, and goes to the
        // reflective path.
        if (i == -256) {
            return StopServiceAddress(
                address,
                streetName,
                city,
                state,
                country,
                zipCode,
                premiseID,
                accountNumber
            )
        }

        var constructor = this.constructorRef
        if (constructor == null) {
            // This is the signature of Kotlin's default-arguments constructor: the eight
            // parameters, then the Int mask and a DefaultConstructorMarker. It is found once and
            // kept in constructorRef.
            constructor = StopServiceAddress::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }

        // Each set low bit tells that constructor to ignore the passed null and use the declared
        // default; the final null fills the marker slot.
        return constructor.newInstance(
            address, streetName, city, state, country, zipCode, premiseID, accountNumber,
            i, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: StopServiceAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("StreetName")
        stringAdapter.toJson(writer, value_.streetName)
        writer.name("City")
        stringAdapter.toJson(writer, value_.city)
        writer.name("State")
        stringAdapter.toJson(writer, value_.state)
        writer.name("Country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("ZipCode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.name("PremiseID")
        stringAdapter.toJson(writer, value_.premiseID)
        writer.name("AccountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns what LongHasher.label yields for code 93 and this adapter's description.
        return LongHasher.label(93, "GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails.StopServiceAddress)")
    }
}
