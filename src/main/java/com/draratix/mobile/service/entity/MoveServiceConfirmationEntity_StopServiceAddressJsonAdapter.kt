/*
 * Reads and writes MoveServiceConfirmationEntity.StopServiceAddress as a JSON object keyed
 * Address, StreetName, City, State, ZipCode, PremiseID and AccountNumber, using Moshi. Parsing
 * walks the object once, assigns each recognised key to its positional local, and clears one bit
 * per key in an integer mask. Missing keys steer construction to a reflective defaults constructor
 * kept in constructorRef; a complete object uses the primary constructor. Serialising writes all
 * seven keys in the same order as the options list.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class MoveServiceConfirmationEntity_StopServiceAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoveServiceConfirmationEntity.StopServiceAddress>() {

    /**
     * Index order here is shared with the mask bits, the constructor parameters and the toJson
     * output; note that PremiseID maps to the premiseId property.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            *arrayOf(
                "Address",
                "StreetName",
                "City",
                "State",
                "ZipCode",
                "PremiseID",
                "AccountNumber"
            )
        )

    /**
     * One string adapter serves all seven properties; the name passed is only the first
     * property's.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "address")

    /**
     * The volatile field lets a constructor found by one thread be seen by others; a race only
     * repeats the reflective lookup.
     */
    @Volatile
    var constructorRef: Constructor<MoveServiceConfirmationEntity.StopServiceAddress>? = null

    override fun fromJson(reader: JsonReader): MoveServiceConfirmationEntity.StopServiceAddress {
        reader.beginObject()
        // Bit n of this mask stays set until the key at index n is read. Example: with only
        // AccountNumber present, the mask ends as -1 and not 64, which is -65, so the other six
        // properties get their defaults.
        var i = -1
        var s: String? = null
        var s2: String? = null
        var s3: String? = null
        var s4: String? = null
        var s5: String? = null
        var s6: String? = null
        var s7: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Values are kept as returned, null included, and a key seen twice keeps its
                    // later value, since the bit is already cleared.
                    s = this.stringAdapter.fromJson(reader)
                    i = i and 1.inv()
                }
                1 -> {
                    s2 = this.stringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    s3 = this.stringAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    s4 = this.stringAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
                4 -> {
                    s5 = this.stringAdapter.fromJson(reader)
                    i = i and 16.inv()
                }
                5 -> {
                    s6 = this.stringAdapter.fromJson(reader)
                    i = i and 32.inv()
                }
                6 -> {
                    s7 = this.stringAdapter.fromJson(reader)
                    i = i and 64.inv()
                }
            }
        }
        reader.endObject()
        // All seven low bits cleared (-1 and not 127 is -128) means nothing needs a default, so
        // reflection is skipped.
        if (i == -128) {
            return MoveServiceConfirmationEntity.StopServiceAddress(s, s2, s3, s4, s5, s6, s7)
        }
        var constructor: Constructor<MoveServiceConfirmationEntity.StopServiceAddress>? = this.constructorRef
        if (constructor == null) {
            // This lookup requires the synthetic constructor taking seven strings, an int mask and
            // the marker type; if the property list changes, the parameter count here must change
            // with it.
            constructor = MoveServiceConfirmationEntity.StopServiceAddress::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        val newInstance =
            constructor.newInstance(s, s2, s3, s4, s5, s6, s7, Integer.valueOf(i), null)
        return newInstance
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MoveServiceConfirmationEntity.StopServiceAddress?
    ) {
        // Writing a null instance is refused with an exception rather than emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Address")
        this.stringAdapter.toJson(writer, value_.address)
        writer.name("StreetName")
        this.stringAdapter.toJson(writer, value_.streetName)
        writer.name("City")
        this.stringAdapter.toJson(writer, value_.city)
        writer.name("State")
        this.stringAdapter.toJson(writer, value_.state)
        writer.name("ZipCode")
        this.stringAdapter.toJson(writer, value_.zipCode)
        writer.name("PremiseID")
        this.stringAdapter.toJson(writer, value_.premiseId)
        writer.name("AccountNumber")
        this.stringAdapter.toJson(writer, value_.accountNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // Built by LongHasher.buildString from the number and adapter label shown.
        return LongHasher.buildString(70, "GeneratedJsonAdapter(MoveServiceConfirmationEntity.StopServiceAddress)")
    }
}
