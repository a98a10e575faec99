/*
 * Converts the billing section of an account details payload between JSON and
 * AccountDetailsEntity.BillingInfo using Moshi. fromJson walks the object key by key, matches each
 * name against the options table by index, and routes the value to one of five delegate adapters
 * obtained from the Moshi instance at construction. An int bit mask records whether the two
 * non-null fields, isDisconnectNotice and payments, were actually read. When both were read, the
 * primary constructor is called; otherwise the reflected default-argument constructor is looked up
 * once, cached in constructorRef, and invoked with the mask. toJson writes every property back out
 * in one fixed key order.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class AccountDetailsEntity_BillingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDetailsEntity.BillingInfo>() {

    /**
     * Each name's position here is the index selectName returns, so this order must match the
     * branch numbers in fromJson and the mask bits 17 and 24; inserting a name shifts every later
     * index.
     */
    private val options = JsonReader.Options.`of`(
        "deliveryCharges",
        "supplyCharges",
        "taxesAndFees",
        "convenienceFee",
        "maximumPaymentAmount",
        "maximumPaymentAmountACH",
        "minimumPaymentAmount",
        "currentDueAmount",
        "netDueAmount",
        "pastDueAmount",
        "pastDueRemaining",
        "lastPaymentAmount",
        "remainingBalanceDue",
        "restorationAmount",
        "amtDpaReinst",
        "atReinstateFee",
        "disconnectNoticeArrears",
        "isDisconnectNotice",
        "billDate",
        "dueByDate",
        "lastPaymentDate",
        "turnOffNoticeDueDate",
        "turnOffNoticeExtendedDueDate",
        "documentID",
        "payments",
    )

    /**
     * Delegates are resolved once per adapter instance. The boxed Double type lets a JSON null
     * come through as a Kotlin null for all seventeen amount fields, indices 0 to 16.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "deliveryCharges")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isDisconnectNotice")

    private val localDateAdapter: JsonAdapter<java.time.LocalDate?> = moshi.adapter(java.time.LocalDate::class.java, emptySet(), "billDate")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "documentID")

    /**
     * Types.newParameterizedType builds List<PaymentItemEntity>, so Moshi picks an adapter that
     * decodes each element as a PaymentItemEntity.
     */
    private val paymentItemListAdapter: JsonAdapter<List<PaymentItemEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentItemEntity::class.java), emptySet(), "payments")

    @Volatile
    private var constructorRef: Constructor<AccountDetailsEntity.BillingInfo>? = null

    /**
     * Every local starts unset, so a missing key leaves it null (or false). A repeated key
     * overwrites the earlier value, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): AccountDetailsEntity.BillingInfo {

        var deliveryCharges: Double? = null
        var supplyCharges: Double? = null
        var taxesAndFees: Double? = null
        var convinceFee: Double? = null
        var maximumPaymentAmount: Double? = null
        var maximumPaymentAmountACH: Double? = null
        var minimumPaymentAmount: Double? = null
        var currentDueAmount: Double? = null
        var netDueAmount: Double? = null
        var pastDueAmount: Double? = null
        var pastDueRemaining: Double? = null
        var lastPaymentAmount: Double? = null
        var remainingBalanceDue: Double? = null
        var restorationAmount: Double? = null
        var amtDpaReinst: Double? = null
        var atReinstateFee: Double? = null
        var disconnectNoticeArears: Double? = null
        // This starts as false only because the variable is a primitive. When the key is absent,
        // bit 17 stays set, and the value reaches the default-argument constructor marked as not
        // supplied.
        var isDisconnectNotice: Boolean = false
        var billDate: java.time.LocalDate? = null
        var dueByDate: java.time.LocalDate? = null
        var lastPaymentDate: java.time.LocalDate? = null
        var turnOffNoticeDueDate: java.time.LocalDate? = null
        var turnOffNoticeExtendedDueDate: java.time.LocalDate? = null
        var documentID: String? = null
        var payments: List<PaymentItemEntity>? = null
        // A set bit tells the synthetic constructor to use that parameter's default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for a name that
            // is not in the table.
            when (reader.selectName(options)) {
                0 -> deliveryCharges = doubleAdapter.fromJson(reader)
                1 -> supplyCharges = doubleAdapter.fromJson(reader)
                2 -> taxesAndFees = doubleAdapter.fromJson(reader)
                3 -> convinceFee = doubleAdapter.fromJson(reader)
                4 -> maximumPaymentAmount = doubleAdapter.fromJson(reader)
                5 -> maximumPaymentAmountACH = doubleAdapter.fromJson(reader)
                6 -> minimumPaymentAmount = doubleAdapter.fromJson(reader)
                7 -> currentDueAmount = doubleAdapter.fromJson(reader)
                8 -> netDueAmount = doubleAdapter.fromJson(reader)
                9 -> pastDueAmount = doubleAdapter.fromJson(reader)
                10 -> pastDueRemaining = doubleAdapter.fromJson(reader)
                11 -> lastPaymentAmount = doubleAdapter.fromJson(reader)
                12 -> remainingBalanceDue = doubleAdapter.fromJson(reader)
                13 -> restorationAmount = doubleAdapter.fromJson(reader)
                14 -> amtDpaReinst = doubleAdapter.fromJson(reader)
                15 -> atReinstateFee = doubleAdapter.fromJson(reader)
                16 -> disconnectNoticeArears = doubleAdapter.fromJson(reader)
                // A JSON null here throws the JsonDataException built by Util.unexpectedNull,
                // which names both the property and the JSON key, instead of keeping false.
                17 -> {
                    isDisconnectNotice =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDisconnectNotice", "isDisconnectNotice", reader)
                    // (1 shl 17).inv() has every bit set except bit 17, so the AND clears only
                    // that bit; for example, -1 becomes -131073.
                    mask = mask and (1 shl 17).inv()
                }
                18 -> billDate = localDateAdapter.fromJson(reader)
                19 -> dueByDate = localDateAdapter.fromJson(reader)
                20 -> lastPaymentDate = localDateAdapter.fromJson(reader)
                21 -> turnOffNoticeDueDate = localDateAdapter.fromJson(reader)
                22 -> turnOffNoticeExtendedDueDate = localDateAdapter.fromJson(reader)
                23 -> documentID = stringAdapter.fromJson(reader)
                // Same rule as key 17: a null list fails, and a present list clears bit 24 (1 shl
                // 24 = 16777216).
                24 -> {
                    payments =
                        paymentItemListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payments", "payments", reader)
                    mask = mask and (1 shl 24).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only bits 17 and 24 are ever cleared, so the mask can end as -1, -131073, -16777217 or
        // -16908289. The last value equals -1 − 131072 − 16777216 and means both tracked keys were
        // read.
        if (mask == -16908289) {
            // The cast of payments holds here because bit 24 is cleared only after a non-null list
            // has been assigned.
            return AccountDetailsEntity.BillingInfo(
                deliveryCharges,
                supplyCharges,
                taxesAndFees,
                convinceFee,
                maximumPaymentAmount,
                maximumPaymentAmountACH,
                minimumPaymentAmount,
                currentDueAmount,
                netDueAmount,
                pastDueAmount,
                pastDueRemaining,
                lastPaymentAmount,
                remainingBalanceDue,
                restorationAmount,
                amtDpaReinst,
                atReinstateFee,
                disconnectNoticeArears,
                isDisconnectNotice,
                billDate,
                dueByDate,
                lastPaymentDate,
                turnOffNoticeDueDate,
                turnOffNoticeExtendedDueDate,
                documentID,
                payments as List<PaymentItemEntity>,
            )
        }
        // Looks up the constructor taking the 25 property types followed by an int mask and
        // DefaultConstructorMarker, the shape Kotlin gives classes with default arguments. Its
        // parameter types must stay in step with the property order.
        val localConstructor: Constructor<AccountDetailsEntity.BillingInfo> = this.constructorRef
            ?: AccountDetailsEntity.BillingInfo::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                LocalDate::class.java,
                LocalDate::class.java,
                LocalDate::class.java,
                LocalDate::class.java,
                LocalDate::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot, and set bits flag parameters as not supplied.
        // For example, mask -131073 has bit 24 still set, so payments is treated as missing while
        // isDisconnectNotice carries the value read.
        return localConstructor.newInstance(
            deliveryCharges,
            supplyCharges,
            taxesAndFees,
            convinceFee,
            maximumPaymentAmount,
            maximumPaymentAmountACH,
            minimumPaymentAmount,
            currentDueAmount,
            netDueAmount,
            pastDueAmount,
            pastDueRemaining,
            lastPaymentAmount,
            remainingBalanceDue,
            restorationAmount,
            amtDpaReinst,
            atReinstateFee,
            disconnectNoticeArears,
            isDisconnectNotice,
            billDate,
            dueByDate,
            lastPaymentDate,
            turnOffNoticeDueDate,
            turnOffNoticeExtendedDueDate,
            documentID,
            payments,
            mask,
            null,
        )
    }

    /**
     * Writes all 25 fields in options order under the same JSON names, so the output reads back
     * through fromJson. Nullable values are handed to their delegate adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value: AccountDetailsEntity.BillingInfo?) {
        // A null root value is rejected outright; the message points callers to the nullSafe
        // wrapper for nullable output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deliveryCharges")
        doubleAdapter.toJson(writer, value.deliveryCharges)
        writer.name("supplyCharges")
        doubleAdapter.toJson(writer, value.supplyCharges)
        writer.name("taxesAndFees")
        doubleAdapter.toJson(writer, value.taxesAndFees)
        // The key written is convenienceFee, which fromJson maps to index 3, so a round trip
        // restores the same field.
        writer.name("convenienceFee")
        doubleAdapter.toJson(writer, value.convenienceFee)
        writer.name("maximumPaymentAmount")
        doubleAdapter.toJson(writer, value.maximumPaymentAmount)
        writer.name("maximumPaymentAmountACH")
        doubleAdapter.toJson(writer, value.maximumPaymentAmountACH)
        writer.name("minimumPaymentAmount")
        doubleAdapter.toJson(writer, value.minimumPaymentAmount)
        writer.name("currentDueAmount")
        doubleAdapter.toJson(writer, value.currentDueAmount)
        writer.name("netDueAmount")
        doubleAdapter.toJson(writer, value.netDueAmount)
        writer.name("pastDueAmount")
        doubleAdapter.toJson(writer, value.pastDueAmount)
        writer.name("pastDueRemaining")
        doubleAdapter.toJson(writer, value.pastDueRemaining)
        writer.name("lastPaymentAmount")
        doubleAdapter.toJson(writer, value.lastPaymentAmount)
        writer.name("remainingBalanceDue")
        doubleAdapter.toJson(writer, value.remainingBalanceDue)
        writer.name("restorationAmount")
        doubleAdapter.toJson(writer, value.restorationAmount)
        writer.name("amtDpaReinst")
        doubleAdapter.toJson(writer, value.amtDpaReinst)
        writer.name("atReinstateFee")
        doubleAdapter.toJson(writer, value.atReinstateFee)
        writer.name("disconnectNoticeArrears")
        doubleAdapter.toJson(writer, value.disconnectNoticeArrears)
        writer.name("isDisconnectNotice")
        booleanAdapter.toJson(writer, value.isDisconnectNotice)
        writer.name("billDate")
        localDateAdapter.toJson(writer, value.billDate)
        writer.name("dueByDate")
        localDateAdapter.toJson(writer, value.dueByDate)
        writer.name("lastPaymentDate")
        localDateAdapter.toJson(writer, value.lastPaymentDate)
        writer.name("turnOffNoticeDueDate")
        localDateAdapter.toJson(writer, value.turnOffNoticeDueDate)
        writer.name("turnOffNoticeExtendedDueDate")
        localDateAdapter.toJson(writer, value.turnOffNoticeExtendedDueDate)
        writer.name("documentID")
        stringAdapter.toJson(writer, value.documentID)
        writer.name("payments")
        paymentItemListAdapter.toJson(writer, value.payments)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(AccountDetailsEntity.BillingInfo)") }
}
