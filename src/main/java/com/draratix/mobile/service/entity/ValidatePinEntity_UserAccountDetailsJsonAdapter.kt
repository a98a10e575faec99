/*
 * Converts the user account details object inside the PIN validation response to and from JSON
 * using Moshi's streaming reader and writer. fromJson matches each key against a fixed options
 * table. It sends the three recognised values through one shared nullable string adapter and
 * builds the object once the closing brace is consumed. toJson writes the same three keys back in
 * a fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidatePinEntity_UserAccountDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ValidatePinEntity.UserAccountDetails>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(ValidatePinEntity.UserAccountDetails)"
    }

    /**
     * The position of each name here is the branch number used in fromJson, so reordering or
     * inserting names must be mirrored in the when below.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("account_number", "street", "unit")

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")

    override fun fromJson(reader: JsonReader): ValidatePinEntity.UserAccountDetails {
        // Keys absent from the input leave these locals at null, which the constructor accepts for
        // all three properties.
        var accountNumberValue: String? = null
        var streetValue: String? = null
        var unitValue: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountNumberValue = stringAdapter.fromJson(reader)
                1 -> streetValue = stringAdapter.fromJson(reader)
                2 -> unitValue = stringAdapter.fromJson(reader)
            }

        }
        reader.endObject()
        return ValidatePinEntity.UserAccountDetails(
            accountNumber = accountNumberValue,
            street = streetValue,
            unit = unitValue
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidatePinEntity.UserAccountDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.endObject()
    }
}
