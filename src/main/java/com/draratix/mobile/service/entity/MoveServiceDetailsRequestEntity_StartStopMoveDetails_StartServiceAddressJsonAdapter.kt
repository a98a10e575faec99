/*
 * Reads and writes StartServiceAddress as a JSON object of twelve optional keys: eleven strings
 * share one adapter, and "meterInfo" is a list of MeterInfo. fromJson stores each known key in a
 * local and records the keys that arrived in a bit mask. When every key arrived it calls the plain
 * constructor; otherwise it calls a reflectively found constructor that takes the mask, so absent
 * parameters keep their Kotlin defaults. That constructor is looked up once and cached in
 * constructorRef.
 */
package com.draratix.mobile.service.entity

import com.draratix.mobile.service.entity.MoveServiceDetailsRequestEntity.StartStopMoveDetails.StartServiceAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class MoveServiceDetailsRequestEntity_StartStopMoveDetails_StartServiceAddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartServiceAddress>() {
    /**
     * Position in this list is the index selectName returns, so key n goes to branch n and clears
     * mask bit 1 shl n; reordering names means renumbering branches and bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "StreetName", "City", "State", "Country", "ZipCode", "AccountNumber", "CustomerID", "PremiseID",
        "ApartmentUnitNo", "ServiceType", "HouseNo", "meterInfo"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "streetName")

    private val listOfMeterInfoAdapter: JsonAdapter<List<MeterInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MeterInfo::class.java), emptySet(), "meterInfo")

    @Volatile
    private var constructorRef: Constructor<StartServiceAddress>? = null

    override fun fromJson(reader: JsonReader): StartServiceAddress? {
        reader.beginObject()
        // A set bit marks a parameter that was not read and keeps its default value
        var i: Int = -1

        var streetName: String? = null
        var city: String? = null
        var state: String? = null
        var country: String? = null
        var zipCode: String? = null
        var accountNumber: String? = null
        var customerID: String? = null
        var premiseID: String? = null
        var apartmentUnitNo: String? = null
        var serviceType: String? = null
        var houseNo: String? = null
        var meterInfo: List<MeterInfo>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    streetName = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default instead of falling back to it.
                    i = i and 1.inv()
                }

                1 -> {
                    city = stringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }

                2 -> {
                    state = stringAdapter.fromJson(reader)
                    i = i and 4.inv()
                }

                3 -> {
                    country = stringAdapter.fromJson(reader)
                    i = i and 8.inv()
                }

                4 -> {
                    zipCode = stringAdapter.fromJson(reader)
                    i = i and 0x10.inv()
                }

                5 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                    i = i and 0x20.inv()
                }

                6 -> {
                    customerID = stringAdapter.fromJson(reader)
                    i = i and 0x40.inv()
                }

                7 -> {
                    premiseID = stringAdapter.fromJson(reader)
                    i = i and 0x80.inv()
                }

                8 -> {
                    apartmentUnitNo = stringAdapter.fromJson(reader)
                    i = i and 0x100.inv()
                }

                9 -> {
                    serviceType = stringAdapter.fromJson(reader)
                    i = i and 0x200.inv()
                }

                10 -> {
                    houseNo = stringAdapter.fromJson(reader)
                    i = i and 0x400.inv()
                }

                11 -> {
                    meterInfo = listOfMeterInfoAdapter.fromJson(reader)
                    i = i and 0x800.inv()
                }

                -1 -> {
                    // Keys outside options are dropped together with their value, whatever its
                    // shape, so unknown fields never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -4096 is -1 with the low twelve bits cleared, the state after all twelve keys were read;
        // a body holding only StreetName and City leaves i = -4, so the reflective path below is
        // taken.
        if (i == -4096) {
            return StartServiceAddress(
                streetName,
                city,
                state,
                country,
                zipCode,
                accountNumber,
                customerID,
                premiseID,
                apartmentUnitNo,
                serviceType,
                houseNo,
                meterInfo
            )
        }

        var constructor = this.constructorRef
        if (constructor == null) {
            // Kotlin's default-arguments constructor takes the twelve parameters, an Int mask and
            // a DefaultConstructorMarker; for each set low bit it ignores the passed value and
            // uses the declared default.
            constructor = StartServiceAddress::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }

        // The trailing null fills the marker slot; the bits above the twelfth in i are set but
        // have no parameter to act on.
        return constructor.newInstance(
            streetName, city, state, country, zipCode, accountNumber,
            customerID, premiseID, apartmentUnitNo, serviceType, houseNo, meterInfo,
            i, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartServiceAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether such a pair appears in the output.
        writer.beginObject()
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
        writer.name("AccountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("CustomerID")
        stringAdapter.toJson(writer, value_.customerID)
        writer.name("PremiseID")
        stringAdapter.toJson(writer, value_.premiseID)
        writer.name("ApartmentUnitNo")
        stringAdapter.toJson(writer, value_.apartmentUnitNo)
        writer.name("ServiceType")
        stringAdapter.toJson(writer, value_.serviceType)
        writer.name("HouseNo")
        stringAdapter.toJson(writer, value_.houseNo)
        writer.name("meterInfo")
        listOfMeterInfoAdapter.toJson(writer, value_.meterInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns whatever LongHasher.label produces for code 94 and this adapter's description
        // text.
        return LongHasher.label(94, "GeneratedJsonAdapter(MoveServiceDetailsRequestEntity.StartStopMoveDetails.StartServiceAddress)")
    }
}
