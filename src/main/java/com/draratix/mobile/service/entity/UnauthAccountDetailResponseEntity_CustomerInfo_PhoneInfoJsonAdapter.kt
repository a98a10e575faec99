/*
 * Converts the PhoneInfo object to and from JSON. Only primaryPhoneNumber affects the mask, so
 * fromJson uses the normal constructor when that key was read. When it is missing, fromJson uses
 * the cached synthetic defaults constructor. alternatePhoneNumber is nullable and carries no mask
 * bit, so an absent key and an explicit null both give null.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnauthAccountDetailResponseEntity_CustomerInfo_PhoneInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo>() {
    /**
     * Index 0 is primaryPhoneNumber and index 1 is alternatePhoneNumber; any other key returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primaryPhoneNumber", "alternatePhoneNumber")
    /**
     * These two adapters are built from the same String type, but only the nullable one below may
     * return null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "primaryPhoneNumber")
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alternatePhoneNumber")

    /**
     * Looked up lazily and reused. A race between threads only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo>? = null

    override fun fromJson(reader: JsonReader): UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo {
        reader.beginObject()
        var primaryPhoneNumber: String? = null
        var alternatePhoneNumber: String? = null
        // Only bit 0 is used: it is cleared when primaryPhoneNumber is read.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws rather than falling back to the default.
                    primaryPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryPhoneNumber", "primaryPhoneNumber", reader)
                    mask = mask and -2
                }
                // A null value is accepted as-is, and the mask stays unchanged because this
                // property has no default.
                1 -> alternatePhoneNumber = stringNullableAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, so this means primaryPhoneNumber was read and the cast
        // cannot fail.
        if (mask == -2) {
            return UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo(
                primaryPhoneNumber = primaryPhoneNumber as String,
                alternatePhoneNumber = alternatePhoneNumber
            )
        }
        // This is reached only when the mask is still -1, meaning primaryPhoneNumber was absent
        // and must take its Kotlin default.
        val localConstructor: Constructor<UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo> =
            this.constructorRef ?: UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The four slots are the two properties, the mask, and null for the marker parameter.
        val localArray: Array<Any?> = arrayOfNulls(4)
        localArray[0] = primaryPhoneNumber
        localArray[1] = alternatePhoneNumber
        localArray[2] = mask
        localArray[3] = null
        return localConstructor.newInstance(*localArray)
    }

    override fun toJson(writer: JsonWriter, value_: UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo?) {
        if (value_ == null) {
            // A null object cannot be written here, so callers wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryPhoneNumber")
        stringAdapter.toJson(writer, value_.primaryPhoneNumber)
        writer.name("alternatePhoneNumber")
        // A null alternatePhoneNumber is written out through the nullable adapter.
        stringNullableAdapter.toJson(writer, value_.alternatePhoneNumber)
        writer.endObject()
    }

    /**
     * The capacity 78 is 21 for the prefix with "(", 56 for the type name, and 1 for ")".
     */
    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter")
        append('(').append("UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo").append(')')
    }
}
