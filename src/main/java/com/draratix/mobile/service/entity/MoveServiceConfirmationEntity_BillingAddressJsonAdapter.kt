/*
 * Converts JSON objects with the keys StreetName, ApartmentUnitNo, City, State and ZipCode to and
 * from MoveServiceConfirmationEntity.BillingAddress with Moshi. fromJson reads each known key
 * through one shared string adapter and records in a bit mask which keys appeared. It then builds
 * the object with the primary constructor when every key was present, or otherwise with a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the same five keys
 * in a fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.callback.LongHasher

class MoveServiceConfirmationEntity_BillingAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoveServiceConfirmationEntity.BillingAddress>() {

    /**
     * selectName returns a key's position in this list, and fromJson's mask bit for that key is 1
     * shl position, so this order must match the when branches and the constructor argument order.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf("StreetName", "ApartmentUnitNo", "City", "State", "ZipCode"))

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "streetName")

    /**
     * Looked up the first time a key is missing, then reused; if two threads race, each stores an
     * equivalent constructor, so either value works.
     */
    @Volatile
    var constructorRef: Constructor<MoveServiceConfirmationEntity.BillingAddress>? = null

    override fun fromJson(reader: JsonReader): MoveServiceConfirmationEntity.BillingAddress {
        reader.beginObject()
        var s: String? = null
        var s2: String? = null
        var s3: String? = null
        var s4: String? = null
        var s5: String? = null
        // The mask starts with every bit set, and each key read clears its own bit, so bits still
        // set after the loop mark properties left to their Kotlin defaults. Example: with only
        // StreetName and City present, -1 and not 1 and not 4 gives -6.
        var i = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Whatever the adapter returns, null included, is stored and clears the bit,
                    // so an explicit JSON null replaces the default; a repeated key keeps its last
                    // value.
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
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning all five keys appeared, so the plain
        // constructor is used and no reflection is needed.
        if (i == -32) {
            return MoveServiceConfirmationEntity.BillingAddress(s, s2, s3, s4, s5)
        }
        var constructor: Constructor<MoveServiceConfirmationEntity.BillingAddress>? = this.constructorRef
        if (constructor == null) {
            constructor = MoveServiceConfirmationEntity.BillingAddress::class.java.getDeclaredConstructor(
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
        // The trailing null fills the constructor-marker parameter, and the mask tells that
        // constructor which arguments to replace with their defaults.
        val newInstance =
            constructor.newInstance(s, s2, s3, s4, s5, Integer.valueOf(i), null)
        return newInstance
    }

    /**
     * A null value throws rather than being written as JSON null; each property goes to the string
     * adapter as it is, so that adapter decides how a null property appears.
     */
    override fun toJson(writer: JsonWriter, value_: MoveServiceConfirmationEntity.BillingAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StreetName")
        this.stringAdapter.toJson(writer, value_.streetName)
        writer.name("ApartmentUnitNo")
        this.stringAdapter.toJson(writer, value_.apartmentUnitNo)
        writer.name("City")
        this.stringAdapter.toJson(writer, value_.city)
        writer.name("State")
        this.stringAdapter.toJson(writer, value_.state)
        writer.name("ZipCode")
        this.stringAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }

    /**
     * The text comes from LongHasher.buildString, given the number and the label shown.
     */
    override fun toString(): String {
        return LongHasher.buildString(66, "GeneratedJsonAdapter(MoveServiceConfirmationEntity.BillingAddress)")
    }
}
