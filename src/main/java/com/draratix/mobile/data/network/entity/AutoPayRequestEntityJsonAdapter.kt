/*
 * Reads and writes the JSON object for AutoPayRequestEntity with Moshi. fromJson matches each key
 * to its index in options, decodes the value with one of three cached adapters, and records which
 * of the twelve properties appeared by clearing bits in an Int mask. When every key appeared, the
 * entity is built directly. Otherwise the mask goes to Kotlin's defaults constructor, found by
 * reflection and kept in constructorRef, so absent properties take their declared defaults. toJson
 * writes all twelve keys back in the same order as options.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoPayRequestEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPayRequestEntity>() {

    /**
     * Indexes 0 to 11 must match the when branches in fromJson and the mask bits 0x1 through
     * 0x800, so inserting a key shifts every later index, branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "auto_pay_request_type",
        "wallet_item_id",
        "confirmation_number",
        "amount_type",
        "amount_threshold",
        "payment_date_type",
        "payment_days_before_due",
        "effective_period",
        "bank_details",
        "reason",
        "comments",
        "remarks",
    )

    /**
     * Shared by all eight non-null String properties, not only requestType; the caller, not this
     * adapter, turns a JSON null into an error.
     */
    private val requestTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requestType")
    private val bankDetailsAdapter: JsonAdapter<AutoPayRequestEntity.BankDetails?> = moshi.adapter(AutoPayRequestEntity.BankDetails::class.java, emptySet(), "bankDetails")
    /**
     * Also used for comments and remarks; all three accept a JSON null and store it as null.
     */
    private val reasonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reason")

    @Volatile
    private var constructorRef: Constructor<AutoPayRequestEntity>? = null

    override fun fromJson(reader: JsonReader): AutoPayRequestEntity {
        reader.beginObject()

        // Each bit cleared marks a property that was present in the JSON
        var mask = -1
        var requestType: String? = null
        var walletItemId: String? = null
        var confirmationNumber: String? = null
        var amountType: String? = null
        var amountThreshold: String? = null
        var paymentDateType: String? = null
        var paymentDaysBeforeDue: String? = null
        var effectivePeriod: String? = null
        var bankDetails: AutoPayRequestEntity.BankDetails? = null
        var reason: String? = null
        var comments: String? = null
        var remarks: String? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that branch skips the name and
            // its whole value, nested objects included.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for a required string throws Util.unexpectedNull naming both the
                // property and the key; the bit is cleared only after a non-null value is stored,
                // and a repeated key overwrites the earlier value.
                0 -> { requestType = requestTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestType", "auto_pay_request_type", reader); mask = mask and 0x1.inv() }
                1 -> { walletItemId = requestTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletItemId", "wallet_item_id", reader); mask = mask and 0x2.inv() }
                2 -> { confirmationNumber = requestTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmationNumber", "confirmation_number", reader); mask = mask and 0x4.inv() }
                3 -> { amountType = requestTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountType", "amount_type", reader); mask = mask and 0x8.inv() }
                4 -> { amountThreshold = requestTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountThreshold", "amount_threshold", reader); mask = mask and 0x10.inv() }
                5 -> { paymentDateType = requestTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentDateType", "payment_date_type", reader); mask = mask and 0x20.inv() }
                6 -> { paymentDaysBeforeDue = requestTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentDaysBeforeDue", "payment_days_before_due", reader); mask = mask and 0x40.inv() }
                7 -> { effectivePeriod = requestTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectivePeriod", "effective_period", reader); mask = mask and 0x80.inv() }
                // Nullable properties clear their bit even for an explicit JSON null, so null
                // replaces the declared default; only a missing key leaves the bit set and the
                // default in place.
                8 -> { bankDetails = bankDetailsAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> { reason = reasonAdapter.fromJson(reader); mask = mask and 0x200.inv() }
                10 -> { comments = reasonAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                11 -> { remarks = reasonAdapter.fromJson(reader); mask = mask and 0x800.inv() }
            }
        }
        reader.endObject()

        // -4096 is -1 with the low twelve bits cleared, meaning every key was seen, so the casts
        // below cannot fail. If only remarks is missing, 0x800 stays set, the mask is -2048 and
        // the reflective path runs instead.
        if (mask == -4096) {
            return AutoPayRequestEntity(
                requestType = requestType as String,
                walletItemId = walletItemId as String,
                confirmationNumber = confirmationNumber as String,
                amountType = amountType as String,
                amountThreshold = amountThreshold as String,
                paymentDateType = paymentDateType as String,
                paymentDaysBeforeDue = paymentDaysBeforeDue as String,
                effectivePeriod = effectivePeriod as String,
                bankDetails = bankDetails,
                reason = reason,
                comments = comments,
                remarks = remarks,
            )
        }

        // Absent properties keep their constructor defaults through the synthetic default constructor
        val localConstructor: Constructor<AutoPayRequestEntity> = this.constructorRef
            ?: AutoPayRequestEntity::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                AutoPayRequestEntity.BankDetails::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the signature given to getDeclaredConstructor: twelve values, then the
        // mask whose set bits tell Kotlin which parameters take defaults, then null for the
        // marker. Properties never read are passed as null and rely on their bits.
        return localConstructor.newInstance(
            requestType,
            walletItemId,
            confirmationNumber,
            amountType,
            amountThreshold,
            paymentDateType,
            paymentDaysBeforeDue,
            effectivePeriod,
            bankDetails,
            reason,
            comments,
            remarks,
            mask,
            null,
        )
    }

    /**
     * A null entity throws instead of being written as JSON null; callers needing that wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AutoPayRequestEntity?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every property is handed to its adapter in the order of options, including nullable ones
        // holding null.
        writer.name("auto_pay_request_type"); requestTypeAdapter.toJson(writer, value_.requestType)
        writer.name("wallet_item_id"); requestTypeAdapter.toJson(writer, value_.walletItemId)
        writer.name("confirmation_number"); requestTypeAdapter.toJson(writer, value_.confirmationNumber)
        writer.name("amount_type"); requestTypeAdapter.toJson(writer, value_.amountType)
        writer.name("amount_threshold"); requestTypeAdapter.toJson(writer, value_.amountThreshold)
        writer.name("payment_date_type"); requestTypeAdapter.toJson(writer, value_.paymentDateType)
        writer.name("payment_days_before_due"); requestTypeAdapter.toJson(writer, value_.paymentDaysBeforeDue)
        writer.name("effective_period"); requestTypeAdapter.toJson(writer, value_.effectivePeriod)
        writer.name("bank_details"); bankDetailsAdapter.toJson(writer, value_.bankDetails)
        writer.name("reason"); reasonAdapter.toJson(writer, value_.reason)
        writer.name("comments"); reasonAdapter.toJson(writer, value_.comments)
        writer.name("remarks"); reasonAdapter.toJson(writer, value_.remarks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AutoPayRequestEntity)"
}
