/*
 * Reads and writes a single account entry of the validation result with Moshi, passing each of the
 * six keys through one shared nullable string adapter. It needs no mask or reflection, because
 * every property is nullable with no default. A missing or null key simply yields null, and the
 * primary constructor is always used.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidatedAccountEntity_AccountJsonAdapter(moshi: Moshi) : JsonAdapter<ValidatedAccountEntity.Account>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(ValidatedAccountEntity.Account)"
    }
    /**
     * Branch numbers in fromJson follow the position of each name here. Some JSON names differ
     * from the property names, e.g. customerID fills customerNumber.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("customerID", "accountNumber", "fullAccountNumber", "street", "unit", "auid")


    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "customerNumber")


    override fun fromJson(reader: JsonReader): ValidatedAccountEntity.Account {
        var customerNumberValue: String? = null
        var accountNumberValue: String? = null
        var fullAccountNumberValue: String? = null
        var streetValue: String? = null
        var unitValue: String? = null
        var auidValue: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns -1 for any key not in the table. The name and its whole value,
            // nested or not, are then skipped, so unknown fields do not fail the parse.
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    customerNumberValue = value
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    accountNumberValue = value
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    fullAccountNumberValue = value
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    streetValue = value
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    unitValue = value
                }
                5 -> {
                    val value = stringAdapter.fromJson(reader)
                    auidValue = value
                }
            }
        }
        reader.endObject()

        // A key that appears twice keeps the last value read, since each branch just overwrites
        // its local.
        return ValidatedAccountEntity.Account(
            customerNumber = customerNumberValue,
            accountNumber = accountNumberValue,
            fullAccountNumber = fullAccountNumberValue,
            street = streetValue,
            unit = unitValue,
            auid =  auidValue
        )


    }

    /**
     * Writes every key in the same order as the options table; how null properties appear is left
     * to the string adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value: ValidatedAccountEntity.Account?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerID")
        stringAdapter.toJson(writer, value.customerNumber)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("fullAccountNumber")
        stringAdapter.toJson(writer, value.fullAccountNumber)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("auid")
        stringAdapter.toJson(writer, value.auid)
        writer.endObject()
    }
}
