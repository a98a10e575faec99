/*
 * Converts a service address between a twelve-key JSON object and a ServiceAddress instance
 * through Moshi. It covers the house, street, unit, city, state, country, ZIP code and several
 * account and premise identifiers. fromJson walks the object once, stores each recognised value in
 * a local through one shared String adapter, and clears one bit of a mask for each key it meets.
 * If all twelve keys appeared, the public constructor is called. Otherwise a reflectively found
 * defaults constructor, cached in constructorRef, receives the mask and fills the missing
 * properties with their declared defaults. toJson writes all twelve keys in the order listed in
 * options.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to build the String adapter and is not kept.
 */
class ISUMDetailsEntity_StartStopMoveDetails_ServiceAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress>() {
    /**
     * selectName returns a name's position in this list, and position i also selects mask bit i in
     * fromJson. Adding, removing or reordering names requires matching changes to the when
     * branches, the bit constants and the final mask test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("HouseNo", "StreetName",
        "ApartmentUnitNo", "City", "State", "Country", "ZipCode", "AccountNumber", "CustomerID",
        "PremiseID", "BuildingMrID", "PremiseOrganization")

    /**
     * Every property here is a String, so this single adapter handles all twelve in both
     * directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "houseNo")

    /**
     * The constructor is looked up lazily, on the first object that lacks a key, and then reused.
     * Volatile publishes the stored reference to other threads, and a duplicate lookup under a
     * race is harmless because both results are the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress>? =
        null

    override fun fromJson(reader: JsonReader): ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress {
        var houseNo: String? = null
        var streetName: String? = null
        var apartmentUnitNo: String? = null
        var city: String? = null
        var state: String? = null
        var country: String? = null
        var zipCode: String? = null
        var accountNumber: String? = null
        var customerID: String? = null
        var premiseID: String? = null
        var buildingMrID: String? = null
        var premiseOrganization: String? = null
        reader.beginObject()
        // All bits start set, meaning nothing has been seen. Bit i is cleared when the key at
        // options position i is read, and bits still set after the loop mark parameters that
        // should take defaults.
        var _mask0 = -1
        while (reader.hasNext()) {
            // Returns the options index of a known key, or -1 otherwise, which sends the name to
            // the skip branch.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned on the next name.
                    // Without it, the value would be read as if it were a key.
                    reader.skipValue()
                }
                0 -> {
                    houseNo = stringAdapter.fromJson(reader)
                    // Clears bit 0 for HouseNo. No null check follows, so the adapter's result is
                    // stored as is. A repeated key overwrites the earlier value and clears the
                    // same bit again.
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    streetName = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    apartmentUnitNo = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    city = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    state = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    country = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    zipCode = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    customerID = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    premiseID = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    buildingMrID = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    premiseOrganization = stringAdapter.fromJson(reader)
                    // Clears bit 11, the highest bit used, since PremiseOrganization is options
                    // position 11.
                    _mask0 = _mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 is -1 with bits 0 to 11 all cleared. This branch therefore runs only when
        // every one of the twelve keys was present, and no defaults are needed.
        if (_mask0 == 0xfffff000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            return ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress(
                houseNo,
                streetName,
                apartmentUnitNo,
                city,
                state,
                country,
                zipCode,
                accountNumber,
                customerID,
                premiseID,
                buildingMrID,
                premiseOrganization
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress> =
                this.constructorRef ?:
                ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress::class.java.getDeclaredConstructor(java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter. For example, JSON holding only
            // HouseNo, City and AccountNumber clears bits 0, 3 and 7, giving 0xffffff76. The other
            // nine properties, whose bits are still set, take their defaults.
            return localConstructor.newInstance(
                houseNo,
                streetName,
                apartmentUnitNo,
                city,
                state,
                country,
                zipCode,
                accountNumber,
                customerID,
                premiseID,
                buildingMrID,
                premiseOrganization,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter,
        value: ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress?) {
        if (value == null) {
            // A null value throws instead of producing JSON null. Wrapping with nullSafe is the
            // way to accept nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written whatever its value, in options order and under the exact names
        // fromJson matches, so the output round-trips through this adapter.
        writer.beginObject()
        writer.name("HouseNo")
        stringAdapter.toJson(writer, value.houseNo)
        writer.name("StreetName")
        stringAdapter.toJson(writer, value.streetName)
        writer.name("ApartmentUnitNo")
        stringAdapter.toJson(writer, value.apartmentUnitNo)
        writer.name("City")
        stringAdapter.toJson(writer, value.city)
        writer.name("State")
        stringAdapter.toJson(writer, value.state)
        writer.name("Country")
        stringAdapter.toJson(writer, value.country)
        writer.name("ZipCode")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("AccountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("CustomerID")
        stringAdapter.toJson(writer, value.customerID)
        writer.name("PremiseID")
        stringAdapter.toJson(writer, value.premiseID)
        writer.name("BuildingMrID")
        stringAdapter.toJson(writer, value.buildingMrID)
        writer.name("PremiseOrganization")
        stringAdapter.toJson(writer, value.premiseOrganization)
        writer.endObject()
    }

    /**
     * The printed form of the adapter is the result of LongHasher.withCapacity, called with the
     * count and label below.
     */
    override fun toString(): String {
        return LongHasher.withCapacity(75,
            "GeneratedJsonAdapter(ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress)"
        )
    }
}
