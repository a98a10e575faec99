/*
 * Converts a customer's billing address between a JSON object and a BillingAddress instance
 * through Moshi. The JSON object uses the keys StreetName, ApartmentUnitNo, City, State and
 * ZipCode. fromJson reads those keys in any order into locals through one shared String adapter,
 * while a bit mask records which keys appeared. If all five keys appeared, the public constructor
 * is called. Otherwise the synthetic defaults constructor is looked up by reflection, cached in
 * constructorRef and handed the mask, so the missing properties take their declared defaults.
 * toJson writes all five keys back in one fixed order.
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
 * The Moshi instance is used only here, to obtain the String adapter, and is not kept as a field.
 */
class ISUMDetailsEntity_StartStopMoveDetails_CustomerInformation_BillingAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress>() {
    /**
     * The position of each name in this list is the number selectName returns in fromJson, and
     * position i also picks mask bit i. Reordering the names therefore means changing the when
     * branches and the bit constants together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("StreetName",
        "ApartmentUnitNo", "City", "State", "ZipCode")

    /**
     * All five properties are Strings, so this one adapter reads and writes every value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "streetName")

    /**
     * Starts null and is filled the first time a JSON object lacks a key. Volatile makes the
     * stored reference visible to other threads. Two threads racing may each look up the
     * constructor, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress>? =
        null

    override fun fromJson(reader: JsonReader):
            ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress {
        var streetName: String? = null
        var apartmentUnitNo: String? = null
        var city: String? = null
        var state: String? = null
        var zipCode: String? = null
        reader.beginObject()
        // -1 has all 32 bits set. A set bit i means property i has not been seen yet, and that is
        // how the defaults constructor reads it.
        var _mask0 = -1
        while (reader.hasNext()) {
            // Gives the index into options for a known key, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unknown key must also be skipped, or the next hasNext and
                    // selectName would land on that value instead of the next name.
                    reader.skipValue()
                }
                0 -> {
                    streetName = stringAdapter.fromJson(reader)
                    // Clears bit 0 for StreetName. No null check follows, so whatever the adapter
                    // returns is stored. A repeated key overwrites the earlier value and clears
                    // the same bit again.
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    apartmentUnitNo = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    city = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    state = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    zipCode = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with only bits 0 to 4 cleared, so this branch runs only when all five
        // keys were present.
        if (_mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            return ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress(
                streetName,
                apartmentUnitNo,
                city,
                state,
                zipCode
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress> =
                this.constructorRef ?:
                ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress::class.java.getDeclaredConstructor(java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The final null fills the marker parameter, and the mask tells the constructor which
            // arguments to replace with defaults. For example, JSON with only City and ZipCode
            // clears bits 2 and 4, which gives 0xffffffeb. Bits 0, 1 and 3 stay set, so
            // StreetName, ApartmentUnitNo and State take their defaults.
            return localConstructor.newInstance(
                streetName,
                apartmentUnitNo,
                city,
                state,
                zipCode,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter,
        value: ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress?) {
        // A null value is rejected here and not written as JSON null. Callers that may pass null
        // must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, whatever its value, under the same JSON name that fromJson
        // accepts, so the output can be read back by this adapter.
        writer.beginObject()
        writer.name("StreetName")
        stringAdapter.toJson(writer, value.streetName)
        writer.name("ApartmentUnitNo")
        stringAdapter.toJson(writer, value.apartmentUnitNo)
        writer.name("City")
        stringAdapter.toJson(writer, value.city)
        writer.name("State")
        stringAdapter.toJson(writer, value.state)
        writer.name("ZipCode")
        stringAdapter.toJson(writer, value.zipCode)
        writer.endObject()
    }

    /**
     * The printed form of the adapter is the result of LongHasher.withCapacity, called with the
     * count and label below.
     */
    override fun toString(): String {
        return LongHasher.withCapacity(95,
            "GeneratedJsonAdapter(ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress)"
        )
    }
}
