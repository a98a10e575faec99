/*
 * Maps AccountDetailsEntity.PhoneInfo, which holds one primaryPhoneNumber string, to and from JSON
 * with Moshi. fromJson reads the single known key, skips everything else, and tracks presence in
 * bit 0 of a mask. If the key was read, the primary constructor is called. Otherwise a cached,
 * reflected default-argument constructor receives the mask.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountDetailsEntity_PhoneInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDetailsEntity.PhoneInfo>() {
    private val options = JsonReader.Options.of("primaryPhoneNumber")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "primaryPhoneNumber")
    @Volatile
    private var constructorRef: Constructor<AccountDetailsEntity.PhoneInfo>? = null
    /**
     * A JSON null for primaryPhoneNumber throws; an absent key leaves bit 0 set.
     */
    override fun fromJson(reader: JsonReader): AccountDetailsEntity.PhoneInfo {
        var primaryPhoneNumber: String? = null
        // A set bit tells the synthetic constructor to use that parameter's default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    primaryPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryPhoneNumber", "primaryPhoneNumber", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so the key was read and the cast is sound. An object
        // without the key leaves mask at -1 and takes the reflected path.
        if (mask == -2) {
            return AccountDetailsEntity.PhoneInfo(primaryPhoneNumber as String)
        }
        // Takes a String, the int mask and DefaultConstructorMarker; the constructor is cached
        // after the first lookup.
        val localConstructor: Constructor<AccountDetailsEntity.PhoneInfo> = this.constructorRef
            ?: AccountDetailsEntity.PhoneInfo::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(primaryPhoneNumber, mask, null)
    }
    /**
     * Rejects a null root value, then writes the single field under the same key fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value: AccountDetailsEntity.PhoneInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryPhoneNumber")
        stringAdapter.toJson(writer, value.primaryPhoneNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(AccountDetailsEntity.PhoneInfo)") }
}
