/*
 * Maps JSON objects with seven string keys (StreetName, ApartmentUnitNo, HouseNo, City, ZipCode,
 * State, Country) to MoveServiceConfirmationEntity.StartServiceAddress and back through Moshi.
 * Reading fills seven locals by key position and keeps a seven-bit presence mask. When the mask
 * shows all keys, the primary constructor is called directly. Otherwise the mask is handed to a
 * reflectively located defaults constructor, which is cached across calls. Writing emits every key
 * in list order, whatever the property values are.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class MoveServiceConfirmationEntity_StartServiceAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoveServiceConfirmationEntity.StartServiceAddress>() {

    /**
     * The index of each name here selects both the when branch and the positional constructor
     * argument, so ZipCode comes before State in the constructor too; reordering one without the
     * others would put values into the wrong properties.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            *arrayOf(
                "StreetName",
                "ApartmentUnitNo",
                "HouseNo",
                "City",
                "ZipCode",
                "State",
                "Country"
            )
        )

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "streetName")

    /**
     * Filled lazily by fromJson; concurrent first calls may each look it up, which is harmless
     * because they find the same constructor.
     */
    @Volatile
    var constructorRef: Constructor<MoveServiceConfirmationEntity.StartServiceAddress>? = null

    override fun fromJson(reader: JsonReader): MoveServiceConfirmationEntity.StartServiceAddress {
        reader.beginObject()
        // The mask begins as all ones; bit n is cleared when the key at index n is read, and bits
        // left set tell the defaults constructor which arguments to default.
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
                    // Unknown keys are consumed whole, including nested values, so the reader
                    // stays positioned on the next name.
                    reader.skipValue()
                }
                0 -> {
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
                    // Because the mask is cleared on any read, a JSON null here still counts as
                    // supplied and overrides the default.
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
        // -128 is -1 with the low seven bits cleared, so every key appeared. Example: if HouseNo
        // and Country are absent, bits 4 and 64 stay set and the mask is -128 + 68 = -60, which
        // takes the reflective path.
        if (i == -128) {
            return MoveServiceConfirmationEntity.StartServiceAddress(s, s2, s3, s4, s5, s6, s7)
        }
        var constructor: Constructor<MoveServiceConfirmationEntity.StartServiceAddress>? =
            this.constructorRef
        if (constructor == null) {
            constructor = MoveServiceConfirmationEntity.StartServiceAddress::class.java.getDeclaredConstructor(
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
        value_: MoveServiceConfirmationEntity.StartServiceAddress?
    ) {
        // Nullable input is rejected here; callers needing null support must wrap the adapter with
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StreetName")
        this.stringAdapter.toJson(writer, value_.streetName)
        writer.name("ApartmentUnitNo")
        this.stringAdapter.toJson(writer, value_.apartmentUnitNo)
        writer.name("HouseNo")
        this.stringAdapter.toJson(writer, value_.houseNo)
        writer.name("City")
        this.stringAdapter.toJson(writer, value_.city)
        writer.name("ZipCode")
        this.stringAdapter.toJson(writer, value_.zipCode)
        writer.name("State")
        this.stringAdapter.toJson(writer, value_.state)
        writer.name("Country")
        this.stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }

    override fun toString(): String {
        // The label is passed to LongHasher.buildString along with the number; the returned text
        // is whatever that helper builds.
        return LongHasher.buildString(71, "GeneratedJsonAdapter(MoveServiceConfirmationEntity.StartServiceAddress)")
    }
}
