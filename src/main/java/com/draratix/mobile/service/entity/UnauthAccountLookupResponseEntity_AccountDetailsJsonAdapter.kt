/*
 * Converts AccountDetails to and from JSON. fromJson gathers the seven properties in any key
 * order. accountNumber must be present and non-null. The four optional strings and
 * maskedAccountNumber accept null or absence. Only the flag has a mask bit, and while it is absent
 * the cached synthetic defaults constructor supplies its default. toJson writes every key, nulls
 * included, under the same names that fromJson matches.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnauthAccountLookupResponseEntity_AccountDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<UnauthAccountLookupResponseEntity.AccountDetails>() {
    /**
     * Positions 0 to 6 here match the when branches below and the constructor's parameter order.
     * maskedAccountNumber is the only camel-case key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AccountNumber", "CustomerID", "PastDueAmount", "StreetNumber", "StreetAddress", "flagSmallCommAcctRep", "maskedAccountNumber")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")
    /**
     * One nullable String adapter is shared by customerID, pastDueAmount, streetNumber,
     * streetAddress and maskedAccountNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "customerID")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "flagSmallCommAcctRep")

    /**
     * Looked up lazily on the first read without the flag. A race only repeats the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UnauthAccountLookupResponseEntity.AccountDetails>? = null

    override fun fromJson(reader: JsonReader): UnauthAccountLookupResponseEntity.AccountDetails {
        reader.beginObject()
        var accountNumber: String? = null
        var customerID: String? = null
        var pastDueAmount: String? = null
        var streetNumber: String? = null
        var streetAddress: String? = null
        // The local starts as false, not null, so the array slot is false when the key is absent;
        // the set bit 5 makes the constructor use the default.
        var flagSmallCommAcctRep: Boolean? = false
        var maskedAccountNumber: String? = null
        // Only bit 5 is used, matching the flag's parameter position 5. -1 with that bit cleared
        // is -33.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values.
                    reader.skipValue()
                }
                // accountNumber has no default, so it has no mask bit: null throws here, and
                // absence throws missingProperty later. The last value wins when a key repeats.
                0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "AccountNumber", reader)
                // These nullable properties have no mask bit, so an absent key leaves null, the
                // same as an explicit JSON null.
                1 -> customerID = nullableStringAdapter.fromJson(reader)
                2 -> pastDueAmount = nullableStringAdapter.fromJson(reader)
                3 -> streetNumber = nullableStringAdapter.fromJson(reader)
                4 -> streetAddress = nullableStringAdapter.fromJson(reader)
                5 -> {
                    // A JSON null for the flag throws instead of falling back to false.
                    flagSmallCommAcctRep = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flagSmallCommAcctRep", "flagSmallCommAcctRep", reader)
                    mask = mask and -33
                }
                6 -> maskedAccountNumber = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The mask equals -33 only when the flag was read, so the plain constructor is used and
        // flagSmallCommAcctRep!! sees that value.
        if (mask == -33) {
            return UnauthAccountLookupResponseEntity.AccountDetails(
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "AccountNumber", reader),
                customerID = customerID,
                pastDueAmount = pastDueAmount,
                streetNumber = streetNumber,
                streetAddress = streetAddress,
                flagSmallCommAcctRep = flagSmallCommAcctRep!!,
                maskedAccountNumber = maskedAccountNumber
            )
        }
        // This is reached when the mask is still -1, meaning the flag key never appeared.
        val localConstructor: Constructor<UnauthAccountLookupResponseEntity.AccountDetails> =
            this.constructorRef ?: UnauthAccountLookupResponseEntity.AccountDetails::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The nine slots are the seven properties, the mask, and null for the marker parameter.
        val localArray: Array<Any?> = arrayOfNulls(9)
        localArray[0] = accountNumber
                ?: throw Util.missingProperty("accountNumber", "AccountNumber", reader)
        localArray[1] = customerID
        localArray[2] = pastDueAmount
        localArray[3] = streetNumber
        localArray[4] = streetAddress
        localArray[5] = flagSmallCommAcctRep
        localArray[6] = maskedAccountNumber
        localArray[7] = mask
        localArray[8] = null
        return localConstructor.newInstance(*localArray)
    }

    override fun toJson(writer: JsonWriter, value_: UnauthAccountLookupResponseEntity.AccountDetails?) {
        if (value_ == null) {
            // A null object cannot be written, so callers wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AccountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("CustomerID")
        // The nullable adapter writes null for a missing optional value, so each key appears in
        // the output whatever its value.
        nullableStringAdapter.toJson(writer, value_.customerID)
        writer.name("PastDueAmount")
        nullableStringAdapter.toJson(writer, value_.pastDueAmount)
        writer.name("StreetNumber")
        nullableStringAdapter.toJson(writer, value_.streetNumber)
        writer.name("StreetAddress")
        nullableStringAdapter.toJson(writer, value_.streetAddress)
        writer.name("flagSmallCommAcctRep")
        booleanAdapter.toJson(writer, value_.flagSmallCommAcctRep)
        writer.name("maskedAccountNumber")
        nullableStringAdapter.toJson(writer, value_.maskedAccountNumber)
        writer.endObject()
    }

    /**
     * The capacity 70 is 21 for the prefix with "(", 48 for the type name, and 1 for ")".
     */
    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter")
        append('(').append("UnauthAccountLookupResponseEntity.AccountDetails").append(')')
    }
}
