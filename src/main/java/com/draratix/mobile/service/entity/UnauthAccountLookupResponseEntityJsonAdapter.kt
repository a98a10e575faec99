package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts the account-lookup response to and from JSON. fromJson reads the nested AccountDetails
 * through its own adapter and the top-level flag through a Boolean adapter. It picks the normal
 * constructor when the flag was present, and otherwise the cached synthetic defaults constructor
 * so the flag defaults to false. toJson always writes both keys.
 */
class UnauthAccountLookupResponseEntityJsonAdapter(moshi: Moshi) : JsonAdapter<UnauthAccountLookupResponseEntity>() {
    /**
     * Index 0 is "AccountDetails" and index 1 is the top-level "flagSmallCommAcctRep"; the flag
     * inside AccountDetails is read by the nested adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AccountDetails", "flagSmallCommAcctRep")
    private val accountDetailsAdapter: JsonAdapter<UnauthAccountLookupResponseEntity.AccountDetails> = moshi.adapter(UnauthAccountLookupResponseEntity.AccountDetails::class.java, emptySet(), "accountDetails")
    /**
     * The adapter is for the primitive boolean type, so a JSON null read through it comes back
     * null and is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "flagSmallCommAcctRep")

    /**
     * Cached after the first read that lacks the flag. Concurrent first reads may each look it up,
     * with the same result.
     */
    @Volatile
    private var constructorRef: Constructor<UnauthAccountLookupResponseEntity>? = null

    override fun fromJson(reader: JsonReader): UnauthAccountLookupResponseEntity {
        reader.beginObject()
        var accountDetails: UnauthAccountLookupResponseEntity.AccountDetails? = null
        // The local starts as false rather than null, so when the flag is absent the constructor
        // array receives false; the set mask bit then selects the default anyway.
        var flagSmallCommAcctRep: Boolean? = false
        // Bit 1 matches the flag's parameter position, 1. accountDetails sits at position 0 but
        // has no default, so it has no bit.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values.
                    reader.skipValue()
                }
                // Explicit null throws here, and an absent key throws missingProperty below. A
                // repeated key keeps its last value.
                0 -> accountDetails = accountDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountDetails", "AccountDetails", reader)
                1 -> {
                    flagSmallCommAcctRep = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flagSmallCommAcctRep", "flagSmallCommAcctRep", reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // Clearing bit 1 of -1 gives -3, so this branch means the flag was read from JSON.
        if (mask == -3) {
            return UnauthAccountLookupResponseEntity(
                accountDetails = accountDetails
                    ?: throw Util.missingProperty("accountDetails", "AccountDetails", reader),
                flagSmallCommAcctRep = flagSmallCommAcctRep!!
            )
        }
        // This is reached when the mask is still -1. The flag is left to its Kotlin default, which
        // is false in the class shown.
        val localConstructor: Constructor<UnauthAccountLookupResponseEntity> =
            this.constructorRef ?: UnauthAccountLookupResponseEntity::class.java.getDeclaredConstructor(
                UnauthAccountLookupResponseEntity.AccountDetails::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The four slots are accountDetails, the flag, the mask, and null for the marker
        // parameter.
        val localArray: Array<Any?> = arrayOfNulls(4)
        localArray[0] = accountDetails
                ?: throw Util.missingProperty("accountDetails", "AccountDetails", reader)
        localArray[1] = flagSmallCommAcctRep
        localArray[2] = mask
        localArray[3] = null
        return localConstructor.newInstance(*localArray)
    }

    override fun toJson(writer: JsonWriter, value_: UnauthAccountLookupResponseEntity?) {
        if (value_ == null) {
            // A null response object cannot be written, so callers wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The flag is always written, even when it came from the default, so a written object
        // reads back through the direct path.
        writer.beginObject()
        writer.name("AccountDetails")
        accountDetailsAdapter.toJson(writer, value_.accountDetails)
        writer.name("flagSmallCommAcctRep")
        booleanAdapter.toJson(writer, value_.flagSmallCommAcctRep)
        writer.endObject()
    }

    /**
     * The capacity 55 is 21 for "GeneratedJsonAdapter(", 33 for the type name, and 1 for ")".
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter")
        append('(').append("UnauthAccountLookupResponseEntity").append(')')
    }
}
