/*
 * Converts between JSON objects and AccountDetailsEntity.CustomerInfo. fromJson reads seven string
 * properties through one shared string adapter and a nested PhoneInfo object through its own
 * adapter, rejecting JSON null for each, and clears one bit of mask0 per property read. Only when
 * all eight bits are cleared does it call the primary constructor; otherwise a cached reflective
 * default-arguments constructor supplies the missing values. toJson writes the eight keys back in
 * options order.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountDetailsEntity_CustomerInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountDetailsEntity.CustomerInfo>() {
    /**
     * Indices 0 to 7 choose the when branches in fromJson and, in the same order, bits 0 to 7 of
     * mask0. The last key is PhoneInfo with a capital P, while the property is phoneInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number","name","firstName","lastName","nameCompressed","emailAddress","customerType","PhoneInfo"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "number")

    private val phoneInfoAdapter: JsonAdapter<AccountDetailsEntity.PhoneInfo> =
        moshi.adapter(AccountDetailsEntity.PhoneInfo::class.java, emptySet(),
            "phoneInfo")

    @Volatile
    private var cachedConstructor: Constructor<AccountDetailsEntity.CustomerInfo>? =
        null

    public override fun fromJson(reader: JsonReader):
            AccountDetailsEntity.CustomerInfo {
        reader.beginObject()
        // Branch n clears bit n; a bit still set at the end makes the constructor use that
        // property's default.
        var mask0 = -1
        var number: String? = null
        var name: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var nameCompressed: String? = null
        var emailAddress: String? = null
        var customerType: String? = null
        var phoneInfo: AccountDetailsEntity.PhoneInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected with a JsonDataException naming the property and
                    // key, so a bit is cleared only after a real value is stored.
                    number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    nameCompressed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameCompressed", "nameCompressed", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress", "emailAddress", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    customerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerType", "customerType", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // The error names the property phoneInfo and the JSON key PhoneInfo.
                    phoneInfo = phoneInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneInfo", "PhoneInfo", reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // All eight properties were present: call the primary constructor directly.
        if (mask0 == -256) {

            // -256 is -1 with bits 0 to 7 cleared, so every cast holds. Example: JSON without
            // emailAddress leaves bit 5 set, mask0 is -224, and decoding goes below, where
            // emailAddress takes its default.
            return AccountDetailsEntity.CustomerInfo(
                    number as String, name as String, firstName as String,
                    lastName as String, nameCompressed as String, emailAddress as String,
                    customerType as String, phoneInfo as AccountDetailsEntity.PhoneInfo)
        }

        var constructorRef = cachedConstructor
        if (constructorRef == null) {
            // Seven Strings, PhoneInfo, primitive int mask and marker type, in constructor order;
            // stored in the volatile field so later decodes skip the reflection.
            constructorRef = AccountDetailsEntity.CustomerInfo::class.java.getDeclaredConstructor(String::class.java,
                      String::class.java,
                            String::class.java,
                          String::class.java,
                         String::class.java,
                        String::class.java,
                        String::class.java, AccountDetailsEntity.PhoneInfo::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            cachedConstructor = constructorRef
        }
        // Properties never read are passed as null and replaced by defaults because their mask
        // bits stay set; the trailing null fills the marker parameter.
        val instance = constructorRef.newInstance(number, name, firstName, lastName, nameCompressed,
                emailAddress, customerType, phoneInfo, mask0, null)
        return instance
    }

    public override fun toJson(writer: JsonWriter,
                          value_: AccountDetailsEntity.CustomerInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // Written with the capitalized key that fromJson expects, so the output can be read back.
        writer.name("PhoneInfo")
        phoneInfoAdapter.toJson(writer, value_.phoneInfo)
        writer.endObject()
    }

    public override fun toString(): String = LongHasher.build(55, "GeneratedJsonAdapter(AccountDetailsEntity.CustomerInfo)")
}
