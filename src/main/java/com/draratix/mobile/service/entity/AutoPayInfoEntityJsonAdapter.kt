/*
 * Converts between JSON objects and AutoPayInfoEntity with Moshi, reading the sixteen snake_case
 * keys in options and writing the same keys back in the same order. fromJson matches each key by
 * its index in options and hands value parsing to per-type adapters obtained from the Moshi
 * instance at construction. A bit mask records which of the three keys whose values must be
 * non-null were found. When all three are present it calls the entity's constructor directly;
 * otherwise it reflectively invokes the Kotlin defaults constructor, cached in constructorCache.
 * toJson rejects a null value, so nullable use needs a nullSafe wrapper.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class AutoPayInfoEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AutoPayInfoEntity>() {

    /**
     * Index order here is the contract for the when branches in fromJson: selectName returns the
     * position of the matched key, so inserting or reordering a key shifts every branch after it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "status",
            "confirmation_number",
            "payment_acount",
            "date_setup",
            "no_of_payments_scheduled",
            "masked_account_number",
            "wallet_item_id",
            "amount_type",
            "amount_threshold",
            "payment_date_type",
            "payment_days_before_due",
            "name_on_account",
            "bank_account_type",
            "routing_number",
            "bank_name",
            "bank_account_number",
        )

    /**
     * Shared by every nullable String property, not only status.
     */
    private val statusAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Used only for confirmation_number, whose value must be non-null; a JSON null there makes
     * fromJson throw.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "confirmationNumber")

    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "dateSetup")

    /**
     * doubleAdapter and intAdapter may return null, so fromJson checks before storing into the
     * primitive locals.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "amountThreshold")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "paymentDaysBeforeDue")

    /**
     * Reflective defaults constructor, looked up on the first call that needs it; concurrent first
     * calls may each look it up and store their own equivalent result.
     */
    @Volatile
    private var constructorCache: Constructor<AutoPayInfoEntity>? = null

    /* ---------- FROM JSON ---------- */

    override fun fromJson(reader: JsonReader): AutoPayInfoEntity {
        var status: String? = null
        var confirmationNumber: String? = null
        var paymentAcount: String? = null
        var dateSetup: Date? = null
        var noOfPayments: String? = null
        var maskedAccountNumber: String? = null
        var walletItemId: String? = null
        var amountType: String? = null
        // Placeholder values; if the key never appears, the still-set mask bit marks this
        // parameter for the defaults constructor.
        var amountThreshold = 0.0
        var paymentDateType: String? = null
        var paymentDaysBeforeDue = 0
        var nameOnAccount: String? = null
        var bankAccountType: String? = null
        var routingNumber: String? = null
        var bankName: String? = null
        var bankAccountNumber: String? = null
        // All bits start set; bit 1 is cleared for confirmationNumber, bit 8 for amountThreshold
        // and bit 10 for paymentDaysBeforeDue, matching their constructor parameter positions. No
        // other key clears a bit.
        var mask = -1

        // beginObject throws if the top-level token is not a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index in options of a matching key, or -1 for a key not listed
            // there.
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                1 -> {
                    confirmationNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "confirmationNumber",
                            "confirmation_number",
                            reader,
                        )
                    // Cleared only after a non-null value is stored, so a clear bit means the !!
                    // on confirmationNumber below cannot fail.
                    mask = mask and 0x2.inv()
                }
                2 -> paymentAcount = statusAdapter.fromJson(reader)
                3 -> dateSetup = dateAdapter.fromJson(reader)
                4 -> noOfPayments = statusAdapter.fromJson(reader)
                5 -> maskedAccountNumber = statusAdapter.fromJson(reader)
                6 -> walletItemId = statusAdapter.fromJson(reader)
                7 -> amountType = statusAdapter.fromJson(reader)
                8 -> {
                    amountThreshold = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "amountThreshold",
                            "amount_threshold",
                            reader,
                        )
                    mask = mask and 0x100.inv()
                }
                9 -> paymentDateType = statusAdapter.fromJson(reader)
                10 -> {
                    paymentDaysBeforeDue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paymentDaysBeforeDue",
                            "payment_days_before_due",
                            reader,
                        )
                    mask = mask and 0x400.inv()
                }
                11 -> nameOnAccount = statusAdapter.fromJson(reader)
                12 -> bankAccountType = statusAdapter.fromJson(reader)
                13 -> routingNumber = statusAdapter.fromJson(reader)
                14 -> bankName = statusAdapter.fromJson(reader)
                15 -> bankAccountNumber = statusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped with their whole value, including nested objects or
                    // arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> { /* ignore */ }
            }
        }
        reader.endObject()

        // 0xFFFFFAFD is all bits set except 0x2, 0x100 and 0x400, so all three tracked keys were
        // present. Example: JSON with only confirmation_number leaves mask 0xFFFFFFFD, which
        // differs, so the reflective branch runs.
        return if (mask == 0xFFFFFAFD.toInt()) {
            AutoPayInfoEntity(
                status,
                confirmationNumber!!,
                paymentAcount,
                dateSetup,
                noOfPayments,
                maskedAccountNumber,
                walletItemId,
                amountType,
                amountThreshold,
                paymentDateType,
                paymentDaysBeforeDue,
                nameOnAccount,
                bankAccountType,
                routingNumber,
                bankName,
                bankAccountNumber,
            )
        } else {
            // Parameter types list the sixteen constructor parameters, then the Int mask and
            // Moshi's marker type that the Kotlin defaults constructor takes last; Double and Int
            // must be the primitive types or the lookup throws NoSuchMethodException.
            val ctor = constructorCache ?: AutoPayInfoEntity::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Date::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorCache = it }

            // Parameters whose mask bit is still set get their declared defaults in place of the
            // passed value; the trailing null fills the marker slot.
            ctor.newInstance(
                status,
                confirmationNumber,
                paymentAcount,
                dateSetup,
                noOfPayments,
                maskedAccountNumber,
                walletItemId,
                amountType,
                amountThreshold,
                paymentDateType,
                paymentDaysBeforeDue,
                nameOnAccount,
                bankAccountType,
                routingNumber,
                bankName,
                bankAccountNumber,
                mask,
                null,
            )
        }
    }

    /* ---------- TO JSON ---------- */

    override fun toJson(writer: JsonWriter, value: AutoPayInfoEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in the same order as options; whether null-valued properties appear depends
        // on the writer's serializeNulls setting.
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("confirmation_number")
        stringAdapter.toJson(writer, value.confirmationNumber)
        writer.name("payment_acount")
        statusAdapter.toJson(writer, value.paymentAcount)
        writer.name("date_setup")
        dateAdapter.toJson(writer, value.dateSetup)
        writer.name("no_of_payments_scheduled")
        statusAdapter.toJson(writer, value.noOfPaymentsScheduled)
        writer.name("masked_account_number")
        statusAdapter.toJson(writer, value.maskedAccountNumber)
        writer.name("wallet_item_id")
        statusAdapter.toJson(writer, value.walletItemId)
        writer.name("amount_type")
        statusAdapter.toJson(writer, value.amountType)
        writer.name("amount_threshold")
        doubleAdapter.toJson(writer, value.amountThreshold)
        writer.name("payment_date_type")
        statusAdapter.toJson(writer, value.paymentDateType)
        writer.name("payment_days_before_due")
        intAdapter.toJson(writer, value.paymentDaysBeforeDue)
        writer.name("name_on_account")
        statusAdapter.toJson(writer, value.nameOnAccount)
        writer.name("bank_account_type")
        statusAdapter.toJson(writer, value.bankAccountType)
        writer.name("routing_number")
        statusAdapter.toJson(writer, value.routingNumber)
        writer.name("bank_name")
        statusAdapter.toJson(writer, value.bankName)
        writer.name("bank_account_number")
        statusAdapter.toJson(writer, value.bankAccountNumber)
        writer.endObject()
    }

    /**
     * Shown when the adapter itself is printed or logged.
     */
    override fun toString() = "GeneratedJsonAdapter(AutoPayInfoEntity)"
}
