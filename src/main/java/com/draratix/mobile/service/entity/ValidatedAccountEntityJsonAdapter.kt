/*
 * Decodes and encodes the account validation result with Moshi, reading the five known keys
 * through per-type adapters built once in the constructor. While reading, a bit mask records which
 * of the four defaulted properties were present. If all were present, fromJson calls the primary
 * constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection, so the data class applies its own default values. toJson writes all five keys in a
 * fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidatedAccountEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ValidatedAccountEntity>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(ValidatedAccountEntity)"
    }

    val options: JsonReader.Options =
        JsonReader.Options.of("accounts", "type", "ebill", "multipleCustomers", "customerName")

    /**
     * Lists are requested as MutableList-parameterised types because MutableList::class.java is
     * java.util.List, the type Moshi's built-in collection adapter handles.
     */
    val accountsAdapter: JsonAdapter<List<ValidatedAccountEntity.Account>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ValidatedAccountEntity.Account::class.java
            ),
            emptySet(),
            "accounts"
        )

    val accountTypesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ),
            emptySet(),
            "accountTypes"
        )

    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isEBill")

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "customerName")

    /**
     * Caches the reflectively looked-up defaults constructor. If two threads race, both find the
     * same constructor, so the only cost is a repeated lookup.
     */
    @Volatile
    var constructorRef: Constructor<ValidatedAccountEntity>? = null

    override fun fromJson(reader: JsonReader): ValidatedAccountEntity {
        var accountsValue: List<ValidatedAccountEntity.Account>? = null
        var accountTypesValue: List<String>? = null
        var isEBillValue: Boolean = false
        var isMultipleCustomersValue: Boolean = false
        var customerNameValue: String? = null
        // Starts with every bit set. Bits 0 to 3 stand for accounts, type, ebill and
        // multipleCustomers, and each is cleared as its key is read, so after all four the mask
        // equals -16 (binary ...11110000).
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property throws here, naming both the
                    // property and the JSON key, instead of falling back to the default.
                    val value = accountsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accounts", "accounts", reader)

                    accountsValue = value
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val value = accountTypesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountTypes", "type", reader)

                    accountTypesValue = value
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val value = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isEBill", "ebill", reader)

                    isEBillValue = value
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    val value = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isMultipleCustomers",
                            "multipleCustomers",
                            reader
                        )

                    isMultipleCustomersValue = value
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // customerName has no default and is nullable, so it is not tracked in the
                    // mask and stays null when missing.
                    customerNameValue = stringAdapter.fromJson(reader)
                }
            }

        }
        reader.endObject()

        // All four defaulted properties were read, so the primary constructor can be used directly
        return if (mask0 == -16) {
            ValidatedAccountEntity(
                accounts = accountsValue!!,
                accountTypes = accountTypesValue!!,
                isEBill = isEBillValue,
                isMultipleCustomers = isMultipleCustomersValue,
                customerName = customerNameValue
            )
        } else {
            // Kotlin's synthetic constructor takes the normal parameters, then an int mask whose
            // set bits select the declared default, then a marker. For example, if only accounts
            // and customerName were present, mask0 is -2, so type, ebill and multipleCustomers get
            // emptyList(), false and false even though null, false and false were passed for them.
            val localConstructor = constructorRef
                ?: ValidatedAccountEntity::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    MutableList::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

            constructorRef = localConstructor

            localConstructor.newInstance(
                accountsValue,
                accountTypesValue,
                isEBillValue,
                isMultipleCustomersValue,
                customerNameValue,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value rather than writing JSON null; callers that need null support must
     * use the nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value: ValidatedAccountEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        accountsAdapter.toJson(writer, value.accounts)
        writer.name("type")
        accountTypesAdapter.toJson(writer, value.accountTypes)
        writer.name("ebill")
        val isEBillValue = value.isEBill
        booleanAdapter.toJson(writer, isEBillValue)
        writer.name("multipleCustomers")
        val isMultipleCustomersValue = value.isMultipleCustomers
        booleanAdapter.toJson(writer, isMultipleCustomersValue)
        writer.name("customerName")
        stringAdapter.toJson(writer, value.customerName)
        writer.endObject()
    }
}
