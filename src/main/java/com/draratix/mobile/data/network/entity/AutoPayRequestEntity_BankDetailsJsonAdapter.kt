/*
 * Converts the BankDetails object found under bank_details to and from JSON, using the same scheme
 * as the parent adapter. Each of the five keys is matched by option index, read through one shared
 * non-null String adapter, and marked as present by clearing a bit in mask. A complete object goes
 * to the plain constructor. A partial one goes to the cached Kotlin defaults constructor, so
 * missing fields take their declared defaults.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoPayRequestEntity_BankDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPayRequestEntity.BankDetails>() {

    /**
     * Indexes 0 to 4 line up with the when branches and the bits 0x1 to 0x10, and this is also the
     * order toJson writes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name_on_account",
        "bank_account_type",
        "routing_number",
        "bank_name",
        "bank_account_number",
    )

    /**
     * One adapter serves all five fields, and a JSON null for any of them throws unexpectedNull,
     * so no field that is present is stored as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nameOnAccount")

    @Volatile
    private var constructorRef: Constructor<AutoPayRequestEntity.BankDetails>? = null

    override fun fromJson(reader: JsonReader): AutoPayRequestEntity.BankDetails {
        reader.beginObject()
        var nameOnAccount: String? = null
        var bankAccountType: String? = null
        var routingNumber: String? = null
        var bankName: String? = null
        var bankAccountNumber: String? = null
        // Each bit cleared marks a property that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped along with their value, and a repeated key overwrites
            // the earlier string.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { nameOnAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameOnAccount", "name_on_account", reader); mask = mask and 0x1.inv() }
                1 -> { bankAccountType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankAccountType", "bank_account_type", reader); mask = mask and 0x2.inv() }
                2 -> { routingNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routingNumber", "routing_number", reader); mask = mask and 0x4.inv() }
                3 -> { bankName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankName", "bank_name", reader); mask = mask and 0x8.inv() }
                4 -> { bankAccountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankAccountNumber", "bank_account_number", reader); mask = mask and 0x10.inv() }
            }
        }
        reader.endObject()

        // -32 is -1 with the low five bits cleared, meaning every field was present. If only
        // bank_name is missing, 0x8 stays set, the mask is -24, and the defaults constructor is
        // used instead.
        if (mask == -32) {
            return AutoPayRequestEntity.BankDetails(
                nameOnAccount as String, bankAccountType as String, routingNumber as String, bankName as String, bankAccountNumber as String,
            )
        }

        // Absent properties keep their constructor defaults through the synthetic default constructor
        val localConstructor: Constructor<AutoPayRequestEntity.BankDetails> = this.constructorRef
            ?: AutoPayRequestEntity.BankDetails::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Passes five strings, then the mask, then null for the marker; fields never read are
        // null, and their set bits make Kotlin use the defaults.
        return localConstructor.newInstance(
            nameOnAccount, bankAccountType, routingNumber, bankName, bankAccountNumber, mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AutoPayRequestEntity.BankDetails?) {
        // A null BankDetails is rejected rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name_on_account"); stringAdapter.toJson(writer, value_.nameOnAccount)
        writer.name("bank_account_type"); stringAdapter.toJson(writer, value_.bankAccountType)
        writer.name("routing_number"); stringAdapter.toJson(writer, value_.routingNumber)
        writer.name("bank_name"); stringAdapter.toJson(writer, value_.bankName)
        writer.name("bank_account_number"); stringAdapter.toJson(writer, value_.bankAccountNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AutoPayRequestEntity.BankDetails)"
}
