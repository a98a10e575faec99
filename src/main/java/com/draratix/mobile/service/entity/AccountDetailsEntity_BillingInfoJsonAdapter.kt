/*
 * Converts between JSON objects and AccountDetailsEntity.BillingInfo using Moshi. fromJson matches
 * each key against the options table and sends its value to one of five delegate adapters, which
 * are built once in the constructor. It records in mask0 whether the two non-null properties,
 * isDisconnectNotice and payments, were read. When both were read it calls the primary
 * constructor; otherwise it uses a reflective default-arguments constructor that it looks up once
 * and caches. toJson writes all 24 keys back in the same fixed order through the same delegates.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.LocalDate

class AccountDetailsEntity_BillingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDetailsEntity.BillingInfo>() {
    /**
     * Order matters: selectName returns the index of the matched name, and that index picks the
     * when branch of the same number in fromJson, so inserting or reordering a name here shifts
     * every branch after it. The JSON key documentID feeds the property documentId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveryCharges", "supplyCharges", "taxesAndFees", "convenienceFee", "maximumPaymentAmount", "maximumPaymentAmountACH", "minimumPaymentAmount", "currentDueAmount", "netDueAmount", "pastDueAmount", "pastDueRemaining", "lastPaymentAmount", "remainingBalanceDue", "restorationAmount", "amtDpaReinst", "atReinstateFee", "disconnectNoticeArrears", "isDisconnectNotice", "billDate", "dueByDate", "lastPaymentDate", "turnOffNoticeExtendedDueDate", "documentID", "payments")

    /**
     * One boxed-Double adapter serves all 17 amount fields; the boxed type lets a JSON null become
     * a null property instead of an error.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "deliveryCharges")

    /**
     * Requested for primitive boolean; branch 17 still checks its result for null before storing
     * it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDisconnectNotice")

    private val localDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, emptySet(), "billDate")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "documentID")

    /**
     * Built over the parameterized type List<PaymentItemEntity>, so each array element is decoded
     * by the adapter Moshi resolves for PaymentItemEntity.
     */
    private val paymentItemListAdapter: JsonAdapter<List<PaymentItemEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentItemEntity::class.java), emptySet(), "payments")

    @Volatile
    private var cachedConstructor: Constructor<AccountDetailsEntity.BillingInfo>? = null

    /**
     * Keys may arrive in any order, unknown keys are skipped, and a repeated key overwrites the
     * earlier value.
     */
    public override fun fromJson(reader: JsonReader): AccountDetailsEntity.BillingInfo {
        reader.beginObject()
        // mask0 starts with all 32 bits set; a set bit tells the synthetic constructor to use that
        // parameter's default, and only bit 17 (isDisconnectNotice) and bit 23 (payments) are ever
        // cleared here.
        var mask0 = -1
        var deliveryCharges: Double? = null
        var supplyCharges: Double? = null
        var taxesAndFees: Double? = null
        var convenienceFee: Double? = null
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
        var disconnectNoticeArrears: Double? = null
        // Starts as false, not null, so the cast on the direct path cannot fail and the reflective
        // path has a value for the primitive parameter; if the key is absent, bit 17 stays set and
        // the default replaces it.
        var isDisconnectNotice: Boolean? = false
        var billDate: LocalDate? = null
        var dueByDate: LocalDate? = null
        var lastPaymentDate: LocalDate? = null
        var turnOffNoticeExtendedDueDate: LocalDate? = null
        var documentId: String? = null
        var payments: List<PaymentItemEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for a name not in options; both the name and its value
                    // must be consumed so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deliveryCharges = doubleAdapter.fromJson(reader)
                }
                1 -> {
                    supplyCharges = doubleAdapter.fromJson(reader)
                }
                2 -> {
                    taxesAndFees = doubleAdapter.fromJson(reader)
                }
                3 -> {
                    convenienceFee = doubleAdapter.fromJson(reader)
                }
                4 -> {
                    maximumPaymentAmount = doubleAdapter.fromJson(reader)
                }
                5 -> {
                    maximumPaymentAmountACH = doubleAdapter.fromJson(reader)
                }
                6 -> {
                    minimumPaymentAmount = doubleAdapter.fromJson(reader)
                }
                7 -> {
                    currentDueAmount = doubleAdapter.fromJson(reader)
                }
                8 -> {
                    netDueAmount = doubleAdapter.fromJson(reader)
                }
                9 -> {
                    pastDueAmount = doubleAdapter.fromJson(reader)
                }
                10 -> {
                    pastDueRemaining = doubleAdapter.fromJson(reader)
                }
                11 -> {
                    lastPaymentAmount = doubleAdapter.fromJson(reader)
                }
                12 -> {
                    remainingBalanceDue = doubleAdapter.fromJson(reader)
                }
                13 -> {
                    restorationAmount = doubleAdapter.fromJson(reader)
                }
                14 -> {
                    amtDpaReinst = doubleAdapter.fromJson(reader)
                }
                15 -> {
                    atReinstateFee = doubleAdapter.fromJson(reader)
                }
                16 -> {
                    disconnectNoticeArrears = doubleAdapter.fromJson(reader)
                }
                17 -> {
                    // A JSON null here is rejected with a JsonDataException naming the property,
                    // so bit 17 is cleared only for a real boolean.
                    val it = booleanAdapter.fromJson(reader)
                    if (it == null) {
                        throw Util.unexpectedNull("isDisconnectNotice", "isDisconnectNotice", reader)
                    } else {
                        isDisconnectNotice = it
                        // -131073 is the inverse of 1 shl 17 (131072), clearing bit 17.
                        mask0 = mask0 and -131073
                    }
                }
                18 -> {
                    billDate = localDateAdapter.fromJson(reader)
                }
                19 -> {
                    dueByDate = localDateAdapter.fromJson(reader)
                }
                20 -> {
                    lastPaymentDate = localDateAdapter.fromJson(reader)
                }
                21 -> {
                    turnOffNoticeExtendedDueDate = localDateAdapter.fromJson(reader)
                }
                22 -> {
                    documentId = stringAdapter.fromJson(reader)
                }
                23 -> {
                    // payments must be a non-null array; an empty array is accepted and clears bit
                    // 23 like any other list.
                    val it = paymentItemListAdapter.fromJson(reader)
                    if (it == null) {
                        throw Util.unexpectedNull("payments", "payments", reader)
                    } else {
                        payments = it
                        // -8388609 is the inverse of 1 shl 23 (8388608).
                        mask0 = mask0 and -8388609
                    }
                }
            }
        }
        reader.endObject()
        // Both defaulted properties were present: call the primary constructor directly.
        if ((mask0 == -8519681)) {
            // Both casts hold here: isDisconnectNotice is never null, and payments was stored when
            // bit 23 was cleared.
            return AccountDetailsEntity.BillingInfo(deliveryCharges, supplyCharges, taxesAndFees,
                    convenienceFee, maximumPaymentAmount,
            maximumPaymentAmountACH, minimumPaymentAmount, currentDueAmount, netDueAmount, pastDueAmount,
            pastDueRemaining, lastPaymentAmount, remainingBalanceDue, restorationAmount, amtDpaReinst,
            atReinstateFee, disconnectNoticeArrears, isDisconnectNotice as Boolean, billDate, dueByDate,
            lastPaymentDate,
            turnOffNoticeExtendedDueDate, documentId, payments as List<PaymentItemEntity>)
        } else {
            // The volatile field is read once into a local, so the null test and the later call
            // use the same reference.
            var constructorRef = cachedConstructor
            if (constructorRef == null) {
                // Parameter types must follow BillingInfo's constructor order exactly: 17 boxed
                // Doubles, primitive boolean, four LocalDates, String and List, then the int mask
                // and the DEFAULT_CONSTRUCTOR_MARKER type that end Kotlin's default-arguments
                // constructor; any mismatch makes the lookup throw NoSuchMethodException.
                constructorRef = AccountDetailsEntity.BillingInfo::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaPrimitiveType, LocalDate::class.java, LocalDate::class.java, LocalDate::class.java,
                LocalDate::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                cachedConstructor = constructorRef
            }
            // The synthetic default-arguments constructor takes the mask of missing properties.
            return constructorRef.newInstance(deliveryCharges, supplyCharges, taxesAndFees, convenienceFee,
                    maximumPaymentAmount, maximumPaymentAmountACH, minimumPaymentAmount, currentDueAmount,
                    netDueAmount, pastDueAmount, pastDueRemaining, lastPaymentAmount, remainingBalanceDue,
                    restorationAmount, amtDpaReinst, atReinstateFee, disconnectNoticeArrears, isDisconnectNotice,
                    billDate, dueByDate, lastPaymentDate, turnOffNoticeExtendedDueDate, documentId, payments, mask0,
                    null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: AccountDetailsEntity.BillingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, null amounts and dates included; whether a null pair
        // reaches the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("deliveryCharges")
        doubleAdapter.toJson(writer, value_.deliveryCharges)
        writer.name("supplyCharges")
        doubleAdapter.toJson(writer, value_.supplyCharges)
        writer.name("taxesAndFees")
        doubleAdapter.toJson(writer, value_.taxesAndFees)
        writer.name("convenienceFee")
        doubleAdapter.toJson(writer, value_.convenienceFee)
        writer.name("maximumPaymentAmount")
        doubleAdapter.toJson(writer, value_.maximumPaymentAmount)
        writer.name("maximumPaymentAmountACH")
        doubleAdapter.toJson(writer, value_.maximumPaymentAmountACH)
        writer.name("minimumPaymentAmount")
        doubleAdapter.toJson(writer, value_.minimumPaymentAmount)
        writer.name("currentDueAmount")
        doubleAdapter.toJson(writer, value_.currentDueAmount)
        writer.name("netDueAmount")
        doubleAdapter.toJson(writer, value_.netDueAmount)
        writer.name("pastDueAmount")
        doubleAdapter.toJson(writer, value_.pastDueAmount)
        writer.name("pastDueRemaining")
        doubleAdapter.toJson(writer, value_.pastDueRemaining)
        writer.name("lastPaymentAmount")
        doubleAdapter.toJson(writer, value_.lastPaymentAmount)
        writer.name("remainingBalanceDue")
        doubleAdapter.toJson(writer, value_.remainingBalanceDue)
        writer.name("restorationAmount")
        doubleAdapter.toJson(writer, value_.restorationAmount)
        writer.name("amtDpaReinst")
        doubleAdapter.toJson(writer, value_.amtDpaReinst)
        writer.name("atReinstateFee")
        doubleAdapter.toJson(writer, value_.atReinstateFee)
        writer.name("disconnectNoticeArrears")
        doubleAdapter.toJson(writer, value_.disconnectNoticeArrears)
        writer.name("isDisconnectNotice")
        booleanAdapter.toJson(writer, value_.isDisconnectNotice)
        writer.name("billDate")
        localDateAdapter.toJson(writer, value_.billDate)
        writer.name("dueByDate")
        localDateAdapter.toJson(writer, value_.dueByDate)
        writer.name("lastPaymentDate")
        localDateAdapter.toJson(writer, value_.lastPaymentDate)
        writer.name("turnOffNoticeExtendedDueDate")
        localDateAdapter.toJson(writer, value_.turnOffNoticeExtendedDueDate)
        writer.name("documentID")
        stringAdapter.toJson(writer, value_.documentId)
        writer.name("payments")
        paymentItemListAdapter.toJson(writer, value_.payments)
        writer.endObject()
    }

    public override fun toString(): String {
        // The description string comes from LongHasher.build, given the count and the literal.
        return LongHasher.build(54, "GeneratedJsonAdapter(AccountDetailsEntity.BillingInfo)")
    }
}
