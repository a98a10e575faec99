/*
 * Converts between a one-key JSON object and AccountDetailsEntity.PhoneInfo, using a one-bit mask
 * to choose between the primary constructor and a cached default-arguments constructor.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountDetailsEntity_PhoneInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountDetailsEntity.PhoneInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("primaryPhoneNumber"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "primaryPhoneNumber")

    @Volatile
    private var cachedConstructor: Constructor<AccountDetailsEntity.PhoneInfo>? = null

    public override fun fromJson(reader: JsonReader): AccountDetailsEntity.PhoneInfo {
        reader.beginObject()
        // Only bit 0 is used: mask0 becomes -2 after primaryPhoneNumber is read and stays -1 if
        // the key never appears.
        var mask0 = -1
        var primaryPhoneNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for the number is rejected instead of falling back to the
                    // default.
                    primaryPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryPhoneNumber", "primaryPhoneNumber", reader)
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // The property was present: call the primary constructor directly.
        if (mask0 == -2) {

            // The cast holds because mask0 is -2 only after a non-null string was stored.
            return AccountDetailsEntity.PhoneInfo(primaryPhoneNumber as String)
        }

        // Reached only when the key was absent: mask0 is -1, so the reflective constructor, looked
        // up once and cached, replaces the null passed for primaryPhoneNumber with its default.
        var constructorRef = cachedConstructor
        if (constructorRef == null) {
            constructorRef = AccountDetailsEntity.PhoneInfo::class.java.getDeclaredConstructor(String::class.java,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            cachedConstructor = constructorRef
        }
        val instance = constructorRef.newInstance(primaryPhoneNumber,
            mask0, null)
        return instance
    }

    public override fun toJson(writer: JsonWriter,
                          value_: AccountDetailsEntity.PhoneInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryPhoneNumber")
        stringAdapter.toJson(writer, value_.primaryPhoneNumber)
        writer.endObject()
    }

    public override fun toString(): String = LongHasher.build(52, "GeneratedJsonAdapter(AccountDetailsEntity.PhoneInfo)")
}
