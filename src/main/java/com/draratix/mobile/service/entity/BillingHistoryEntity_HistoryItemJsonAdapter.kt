/*
 * Converts one billing-history entry, BillingHistoryEntity.HistoryItem, to and from a 23-key JSON
 * object as a Moshi adapter. fromJson holds every field in a nullable local and fills it through
 * one of five child adapters, chosen by value type. For each field whose constructor parameter is
 * tracked for defaults, it clears a bit in mask1. After the object ends, the mask decides between
 * the ordinary constructor and a reflectively found defaults constructor kept in constructorCache.
 * toJson emits every key in the options order, each through the same child adapter that reads it.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class BillingHistoryEntity_HistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<BillingHistoryEntity.HistoryItem>() {

    /**
     * A key's position in this list is the index selectName returns and also its bit number in
     * mask1; for example, kwh_elec is index 5 and bit 0x20. The JSON key documentID feeds the
     * documentId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "amount_paid",
        "convenience_fee",
        "total_amount",
        "total_amount_due",
        "kwh_elec",
        "charge_amount",
        "outstanding_balance",
        "description",
        "masked_wallet_item_account_number",
        "masked_account_number",
        "payment_id",
        "status",
        "encrypted_payment_id",
        "wallet_id",
        "wallet_item_id",
        "flag_allow_edits",
        "flag_allow_deletes",
        "payment_type",
        "channel_code",
        "type",
        "confirmation_number",
        "documentID"
    )

    /**
     * Whatever LocalDate adapter the Moshi instance supplies decides which date text is accepted
     * and how dates are written.
     */
    private val dateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(
        LocalDate::class.java,
        emptySet(),
        "date"
    )

    /**
     * Shared by all seven Float fields, from amount_paid through outstanding_balance, for both
     * reading and writing.
     */
    private val amountPaidAdapter: JsonAdapter<Float?> = moshi
        .adapter(
            Float::class.javaObjectType,
            emptySet(),
            "amountPaid"
        )

    /**
     * Shared by every nullable String field. type has its own adapter because its value must not
     * be null.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi
        .adapter(
            String::class.java,
            emptySet(),
            "description"
        )

    /**
     * Serves both flag_allow_edits and flag_allow_deletes as boxed, nullable Booleans.
     */
    private val flagAllowEditsAdapter: JsonAdapter<Boolean?> = moshi
        .adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "flagAllowEdits"
        )

    private val typeAdapter: JsonAdapter<String> = moshi
        .adapter(
            String::class.java,
            emptySet(),
            "type"
        )

    /**
     * Holds the defaults constructor after the first lookup. It is volatile so other threads see
     * it; a race only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<BillingHistoryEntity.HistoryItem>? = null

    override fun fromJson(reader: JsonReader): BillingHistoryEntity.HistoryItem {
        var date: LocalDate? = null
        var amountPaid: Float? = null
        var convenienceFee: Float? = null
        var totalAmount: Float? = null
        var totalAmountDue: Float? = null
        var kwhElectric: Float? = null
        var chargeAmount: Float? = null
        var outstandingBalance: Float? = null

        var description: String? = null
        var maskedWalletItemAccountNumber: String? = null
        var maskedAccountNumber: String? = null
        var paymentId: String? = null
        var status: String? = null
        var encryptedPaymentId: String? = null
        var walletId: String? = null
        var walletItemId: String? = null
        var flagAllowEdits: Boolean? = null
        var flagAllowDeletes: Boolean? = null
        var paymentType: String? = null
        var channelCode: String? = null
        var type: String? = null
        var confirmationNumber: String? = null
        var documentID: String? = null

        // All bits start set. A bit is cleared only for the ten tracked fields: the seven amounts
        // (bits 1 to 7), the two flags (bits 16 and 17) and type (bit 20). Untracked fields such
        // as date or status leave no mark, whether read or absent.
        var mask1 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // date is not tracked in mask1, so a missing date and an explicit null both reach
                // the constructor as null.
                0 -> date = dateAdapter.fromJson(reader)
                1 -> {
                    amountPaid = this.amountPaidAdapter
                        .fromJson(reader)
                    // The bit is cleared even when the adapter yields null. An explicit JSON null
                    // is therefore kept as null rather than replaced by the constructor's default.
                    mask1 = mask1 and 0x00000002.inv()
                }
                2 -> {
                    convenienceFee = this.amountPaidAdapter
                        .fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                3 -> {
                    totalAmount = this.amountPaidAdapter
                        .fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                4 -> {
                    totalAmountDue = this.amountPaidAdapter
                        .fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                5 -> {
                    kwhElectric = this.amountPaidAdapter
                        .fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
                6 -> {
                    chargeAmount = this.amountPaidAdapter
                        .fromJson(reader)
                    mask1 = mask1 and 0x00000040.inv()
                }
                7 -> {
                    outstandingBalance = this.amountPaidAdapter
                        .fromJson(reader)
                    mask1 = mask1 and 0x00000080.inv()
                }
                8 -> description = this.descriptionAdapter.fromJson(reader)
                9 -> maskedWalletItemAccountNumber = this.descriptionAdapter.fromJson(reader)
                10 -> maskedAccountNumber = this.descriptionAdapter.fromJson(reader)
                11 -> paymentId = this.descriptionAdapter.fromJson(reader)

                12 -> status = this.descriptionAdapter.fromJson(reader)

                13 -> encryptedPaymentId = this.descriptionAdapter.fromJson(reader)
                14 -> walletId = this.descriptionAdapter.fromJson(reader)
                15 -> walletItemId = this.descriptionAdapter.fromJson(reader)
                16 -> {
                    flagAllowEdits = this.flagAllowEditsAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00010000.inv()
                }
                17 -> {
                    flagAllowDeletes = this.flagAllowEditsAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00020000.inv()
                }
                18 -> paymentType = this.descriptionAdapter.fromJson(reader)

                19 -> channelCode = this.descriptionAdapter.fromJson(reader)
                20 -> {
                    // A JSON null for type throws. An absent type instead leaves the local null
                    // and bit 20 set, which sends the parse down the reflective path.
                    type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask1 = mask1 and 0x00100000.inv()
                }
                21 -> confirmationNumber = this.descriptionAdapter.fromJson(reader)
                22 -> documentID = this.descriptionAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // 0xffecff01 is -1 with exactly bits 1 to 7, 16, 17 and 20 cleared, meaning all ten
        // tracked keys were present. For example, a body lacking kwh_elec keeps bit 5 set, gives
        // 0xffecff21 and takes the reflective branch.
        return if (mask1 == 0xffecff01.toInt()) {
            @Suppress("UNCHECKED_CAST")
            BillingHistoryEntity.HistoryItem(
                date = date,
                amountPaid = amountPaid,
                convenienceFee = convenienceFee,
                totalAmount = totalAmount,
                totalAmountDue = totalAmountDue,
                kwhElectric = kwhElectric,
                chargeAmount = chargeAmount,
                outstandingBalance = outstandingBalance,
                description = description,
                maskedWalletItemAccountNumber = maskedWalletItemAccountNumber,
                maskedAccountNumber = maskedAccountNumber,
                paymentId = paymentId,
                status = status,
                encryptedPaymentId = encryptedPaymentId,
                walletId = walletId,
                walletItemId = walletItemId,
                flagAllowEdits = flagAllowEdits,
                flagAllowDeletes = flagAllowDeletes,
                paymentType = paymentType,
                channelCode = channelCode,
                type = type as String,
                confirmationNumber = confirmationNumber,
                documentId = documentID
            )
        } else {
            // The parameter types must list the 23 properties in declaration order, then the Int
            // mask, then the marker class. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<BillingHistoryEntity.HistoryItem> =
                constructorCache ?: BillingHistoryEntity.HistoryItem::class.java.getDeclaredConstructor(
                    LocalDate::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
                    Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                    Float::class.javaObjectType, Float::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            // Arguments mirror the type list above. Mask bits that are still set tell the
            // constructor to use its own defaults at those positions, and the trailing null fills
            // the marker parameter.
            localConstructor.newInstance(
                date, amountPaid, convenienceFee, totalAmount, totalAmountDue, kwhElectric, chargeAmount, outstandingBalance,
                description, maskedWalletItemAccountNumber, maskedAccountNumber, paymentId, status, encryptedPaymentId,
                walletId, walletItemId, flagAllowEdits, flagAllowDeletes,
                paymentType, channelCode, type, confirmationNumber, documentID,
                mask1, null
            )
        }
    }

    /**
     * Writes all 23 keys in the options order and passes nulls on to the child adapters. A null
     * item throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BillingHistoryEntity.HistoryItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("amount_paid")
        amountPaidAdapter.toJson(writer, value.amountPaid)
        writer.name("convenience_fee")
        amountPaidAdapter.toJson(writer, value.convenienceFee)
        writer.name("total_amount")
        amountPaidAdapter.toJson(writer, value.totalAmount)
        writer.name("total_amount_due")
        amountPaidAdapter.toJson(writer, value.totalAmountDue)
        writer.name("kwh_elec")
        amountPaidAdapter.toJson(writer, value.kwhElectric)
        writer.name("charge_amount")
        amountPaidAdapter.toJson(writer, value.chargeAmount)
        writer.name("outstanding_balance")
        amountPaidAdapter.toJson(writer, value.outstandingBalance)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("masked_wallet_item_account_number")
        descriptionAdapter.toJson(writer, value.maskedWalletItemAccountNumber)
        writer.name("masked_account_number")
        descriptionAdapter.toJson(writer, value.maskedAccountNumber)
        writer.name("payment_id")
        descriptionAdapter.toJson(writer, value.paymentId)
        writer.name("status")
        descriptionAdapter.toJson(writer, value.status)
        writer.name("encrypted_payment_id")
        descriptionAdapter.toJson(writer, value.encryptedPaymentId)
        writer.name("wallet_id")
        descriptionAdapter.toJson(writer, value.walletId)
        writer.name("wallet_item_id")
        descriptionAdapter.toJson(writer, value.walletItemId)
        writer.name("flag_allow_edits")
        flagAllowEditsAdapter.toJson(writer, value.flagAllowEdits)
        writer.name("flag_allow_deletes")
        flagAllowEditsAdapter.toJson(writer, value.flagAllowDeletes)
        writer.name("payment_type")
        descriptionAdapter.toJson(writer, value.paymentType)
        writer.name("channel_code")
        descriptionAdapter.toJson(writer, value.channelCode)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("confirmation_number")
        descriptionAdapter.toJson(writer, value.confirmationNumber)
        writer.name("documentID")
        descriptionAdapter.toJson(writer, value.documentId)
        writer.endObject()
    }

    /**
     * Yields GeneratedJsonAdapter(BillingHistoryEntity.HistoryItem).
     */
    override fun toString(): String = "(BillingHistoryEntity.HistoryItem)".replace(
            "(",
            "GeneratedJsonAdapter("
        )
}
