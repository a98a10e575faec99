/*
 * Converts the CustomerInfo object to and from a JSON object, reading any key order and writing a
 * fixed order. While reading, fromJson keeps one local per property and an int mask that records
 * which defaultable properties arrived. When every one of them arrived, it calls the normal
 * constructor. Otherwise it calls Kotlin's synthetic defaults constructor through reflection and
 * caches that constructor in constructorRef. String fields share one adapter, and the nested
 * PhoneInfo goes to the adapter that Moshi supplies for that type.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnauthAccountDetailResponseEntity_CustomerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UnauthAccountDetailResponseEntity.CustomerInfo>() {
    /**
     * The order of these names fixes the indexes 0 to 7 in fromJson's when branches, and
     * selectName returns -1 for any other key. The key "PhoneInfo" is capitalised, while the
     * property is phoneInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "name", "firstName", "lastName", "nameCompressed", "emailAddress", "customerType", "PhoneInfo")
    /**
     * A single non-null String adapter serves all seven string properties, in both fromJson and
     * toJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")
    private val phoneInfoAdapter: JsonAdapter<UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo> = moshi.adapter(UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo::class.java, emptySet(), "phoneInfo")

    /**
     * Filled on the first read that lacks a defaultable field. Two threads may both look the
     * constructor up, and whichever stores last wins; both results are the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UnauthAccountDetailResponseEntity.CustomerInfo>? = null

    override fun fromJson(reader: JsonReader): UnauthAccountDetailResponseEntity.CustomerInfo {
        reader.beginObject()
        var number: String? = null
        var name: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var nameCompressed: String? = null
        var emailAddress: String? = null
        var customerType: String? = null
        var phoneInfo: UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo? = null
        // All bits start set. Reading string property i clears bit i, for bits 0 to 6. A bit still
        // set tells the synthetic constructor to use that parameter's Kotlin default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default. If a
                    // key repeats, the last value wins, and the bit is simply cleared again.
                    number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                    mask = mask and -2
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and -3
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                    mask = mask and -5
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                    mask = mask and -9
                }
                4 -> {
                    nameCompressed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameCompressed", "nameCompressed", reader)
                    mask = mask and -17
                }
                5 -> {
                    emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress", "emailAddress", reader)
                    mask = mask and -33
                }
                6 -> {
                    customerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerType", "customerType", reader)
                    mask = mask and -65
                }
                // phoneInfo touches no mask bit, so it is never defaulted; if it is absent, both
                // paths below throw missingProperty.
                7 -> phoneInfo = phoneInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneInfo", "PhoneInfo", reader)
            }
        }
        reader.endObject()
        // Clearing bits 0 to 6 of -1 leaves -128, so this holds only when all seven strings were
        // read. That makes the non-null casts below sound.
        if (mask == -128) {
            return UnauthAccountDetailResponseEntity.CustomerInfo(
                number = number as String,
                name = name as String,
                firstName = firstName as String,
                lastName = lastName as String,
                nameCompressed = nameCompressed as String,
                emailAddress = emailAddress as String,
                customerType = customerType as String,
                phoneInfo = phoneInfo
                    ?: throw Util.missingProperty("phoneInfo", "PhoneInfo", reader)
            )
        }
        // If only emailAddress is absent, bit 5 stays set and mask is -96, so this path runs and
        // emailAddress takes its default.
        val localConstructor: Constructor<UnauthAccountDetailResponseEntity.CustomerInfo> =
            this.constructorRef ?: UnauthAccountDetailResponseEntity.CustomerInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The ten slots are the eight properties, then the mask, then null for the
        // DefaultConstructorMarker parameter. Absent strings stay null here and are replaced by
        // defaults.
        val localArray: Array<Any?> = arrayOfNulls(10)
        localArray[0] = number
        localArray[1] = name
        localArray[2] = firstName
        localArray[3] = lastName
        localArray[4] = nameCompressed
        localArray[5] = emailAddress
        localArray[6] = customerType
        localArray[7] = phoneInfo
            ?: throw Util.missingProperty("phoneInfo", "PhoneInfo", reader)
        localArray[8] = mask
        localArray[9] = null
        return localConstructor.newInstance(*localArray)
    }

    override fun toJson(writer: JsonWriter, value_: UnauthAccountDetailResponseEntity.CustomerInfo?) {
        if (value_ == null) {
            // This adapter cannot write a null object itself, so callers must wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written every time, defaulted ones included, using the same names
        // that fromJson matches.
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("nameCompressed")
        stringAdapter.toJson(writer, value_.nameCompressed)
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.emailAddress)
        writer.name("customerType")
        stringAdapter.toJson(writer, value_.customerType)
        writer.name("PhoneInfo")
        phoneInfoAdapter.toJson(writer, value_.phoneInfo)
        writer.endObject()
    }

    /**
     * The capacity 68 is the exact length: 21 characters for "GeneratedJsonAdapter(", 46 for the
     * type name, and 1 for ")".
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter")
        append('(').append("UnauthAccountDetailResponseEntity.CustomerInfo").append(')')
    }
}
