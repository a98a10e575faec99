/*
 * Converts AccountDetailsEntity.CustomerInfo to and from JSON with Moshi. Six string properties
 * share one String adapter, and the nested phone block goes through an
 * AccountDetailsEntity.PhoneInfo adapter obtained from Moshi. fromJson clears one mask bit for
 * each field it reads. Only when all seven were present does it call the primary constructor;
 * otherwise it falls back to a reflected default-argument constructor cached in constructorRef.
 * toJson writes all seven fields under the same names.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountDetailsEntity_CustomerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDetailsEntity.CustomerInfo>() {
    /**
     * The phone block's JSON key is PhoneInfo with a capital P while the property is phoneInfo,
     * and fromJson's null error reports both spellings.
     */
    private val options = JsonReader.Options.of("number", "name", "firstName", "lastName", "nameCompressed", "emailAddress", "PhoneInfo")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")
    private val phoneInfoAdapter: JsonAdapter<AccountDetailsEntity.PhoneInfo> = moshi.adapter(AccountDetailsEntity.PhoneInfo::class.java, emptySet(), "phoneInfo")
    @Volatile
    private var constructorRef: Constructor<AccountDetailsEntity.CustomerInfo>? = null
    /**
     * Bit n of the mask corresponds to options index n. A JSON null for any field throws, while an
     * absent key only leaves its bit set.
     */
    override fun fromJson(reader: JsonReader): AccountDetailsEntity.CustomerInfo {
        var number: String? = null
        var name: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var nameCompressed: String? = null
        var emailAddress: String? = null
        var phoneInfo: AccountDetailsEntity.PhoneInfo? = null
        // A set bit tells the synthetic constructor to use that parameter's default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                    // The masks 1, 2, 4, 8, 0x10, 0x20 and 0x40 clear bits 0 through 6 in the same
                    // order as options.
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    nameCompressed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameCompressed", "nameCompressed", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress", "emailAddress", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    phoneInfo = phoneInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneInfo", "PhoneInfo", reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, meaning every key was read, so the casts
        // hold. If emailAddress (bit 5) is missing, the mask ends at -1 − 95 = -96, and the
        // reflected constructor receives emailAddress marked as not supplied.
        if (mask == -128) {
            return AccountDetailsEntity.CustomerInfo(number as String, name as String, firstName as String, lastName as String, nameCompressed as String, emailAddress as String, phoneInfo as AccountDetailsEntity.PhoneInfo)
        }
        // The signature is seven property types plus the int mask and DefaultConstructorMarker.
        // The first call caches it so later parses skip reflection.
        val localConstructor: Constructor<AccountDetailsEntity.CustomerInfo> = this.constructorRef
            ?: AccountDetailsEntity.CustomerInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                AccountDetailsEntity.PhoneInfo::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The final null fills the marker slot; any field still null here has its bit set in mask.
        return localConstructor.newInstance(number, name, firstName, lastName, nameCompressed, emailAddress, phoneInfo, mask, null)
    }

    /**
     * Writes the fields in options order, using the capitalised PhoneInfo key so the output parses
     * back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value: AccountDetailsEntity.CustomerInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("nameCompressed")
        stringAdapter.toJson(writer, value.nameCompressed)
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value.emailAddress)
        writer.name("PhoneInfo")
        phoneInfoAdapter.toJson(writer, value.phoneInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(AccountDetailsEntity.CustomerInfo)") }
}
