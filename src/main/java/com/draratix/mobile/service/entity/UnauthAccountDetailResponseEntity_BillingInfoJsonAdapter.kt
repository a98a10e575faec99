/*
 * Reads and writes the BillingInfo nested object with Moshi. fromJson tracks only dueByDate and
 * payments in a mask; the four amounts must be present or reading fails with a missing-property
 * error. When both tracked keys appear, it calls the constructor directly. Otherwise it finds the
 * default-argument constructor by reflection once and caches it. toJson writes all six keys in the
 * same order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnauthAccountDetailResponseEntity_BillingInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnauthAccountDetailResponseEntity.BillingInfo>() {
    /**
     * Index order drives the when branches. dueByDate is index 3 and payments is index 5, and
     * those indices are the mask bits cleared below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("convenienceFee", "pastDueAmount", "currentDueAmount", "dueByDate", "remainingBalanceDue", "payments")

    /**
     * Primitive Double adapter shared by the four amounts; a JSON null throws instead of returning
     * null.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "convenienceFee")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dueByDate")

    /**
     * Array<String> adapter built from a generic array type for the payments key.
     */
    private val stringArrayAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(Util.GenericArrayTypeImpl(String::class.java), emptySet(), "payments")

    /**
     * Cached default-argument constructor, looked up on the first read that lacks dueByDate or
     * payments; Volatile publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<UnauthAccountDetailResponseEntity.BillingInfo>? = null

    /**
     * Unlike the parent adapter, the amount branches leave the mask alone. A missing amount is
     * detected from its null local and reported only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): UnauthAccountDetailResponseEntity.BillingInfo {
        var convenienceFee: Double? = null
        var pastDueAmount: Double? = null
        var currentDueAmount: Double? = null
        var dueByDate: String? = null
        var remainingBalanceDue: Double? = null
        var payments: Array<String>? = null

        reader.beginObject()
        // Cleared bits mark the properties with defaults that were present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each amount throws on JSON null at once; a repeated key simply overwrites the
                // earlier value.
                0 ->
                    convenienceFee =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("convenienceFee", "convenienceFee", reader)
                1 ->
                    pastDueAmount =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pastDueAmount", "pastDueAmount", reader)
                2 ->
                    currentDueAmount =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("currentDueAmount", "currentDueAmount", reader)
                3 -> {
                    // dueByDate accepts null. An explicit null still clears bit 3, so null is
                    // passed through rather than the default.
                    dueByDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 ->
                    remainingBalanceDue =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("remainingBalanceDue", "remainingBalanceDue", reader)
                5 -> {
                    payments =
                        stringArrayAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("payments", "payments", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()

        // -41 is -1 with bits 3 (value 8) and 5 (value 32) cleared, so both dueByDate and payments
        // were present. payments!! holds because its branch throws on null.
        if (mask0 == -41) {
            return UnauthAccountDetailResponseEntity.BillingInfo(
                convenienceFee = convenienceFee
                    ?: throw Util.missingProperty("convenienceFee", "convenienceFee", reader),
                pastDueAmount = pastDueAmount
                    ?: throw Util.missingProperty("pastDueAmount", "pastDueAmount", reader),
                currentDueAmount = currentDueAmount
                    ?: throw Util.missingProperty("currentDueAmount", "currentDueAmount", reader),
                dueByDate = dueByDate,
                remainingBalanceDue = remainingBalanceDue
                    ?: throw Util.missingProperty("remainingBalanceDue", "remainingBalanceDue", reader),
                payments = payments!!
            )
        }

        // Reached when dueByDate, payments or both were absent. Example: only payments missing
        // leaves bit 5 set, so mask0 is -9 and the constructor's default replaces the null
        // payments argument.
        var constructor = this.constructorRef
        if (constructor == null) {
            // Eight slots: the six properties, with primitive double for the non-null amounts,
            // then the Int mask and the marker type.
            val parameterTypes = arrayOfNulls<Class<*>>(8)
            parameterTypes[0] = Double::class.javaPrimitiveType
            parameterTypes[1] = Double::class.javaPrimitiveType
            parameterTypes[2] = Double::class.javaPrimitiveType
            parameterTypes[3] = String::class.java
            parameterTypes[4] = Double::class.javaPrimitiveType
            parameterTypes[5] = Array<String>::class.java
            parameterTypes[6] = Int::class.javaPrimitiveType
            parameterTypes[7] = Util.DEFAULT_CONSTRUCTOR_MARKER
            constructor = UnauthAccountDetailResponseEntity.BillingInfo::class.java
                .getDeclaredConstructor(*parameterTypes)
                .also { this.constructorRef = it }
        }

        // The required amounts are checked after the constructor lookup but before newInstance, so
        // a missing amount still throws a missing-property error naming it.
        val convFee =
            convenienceFee
                ?: throw Util.missingProperty("convenienceFee", "convenienceFee", reader)
        val pastDue =
            pastDueAmount
                ?: throw Util.missingProperty("pastDueAmount", "pastDueAmount", reader)
        val currDue =
            currentDueAmount
                ?: throw Util.missingProperty("currentDueAmount", "currentDueAmount", reader)
        val remDue =
            remainingBalanceDue
                ?: throw Util.missingProperty("remainingBalanceDue", "remainingBalanceDue", reader)

        // mask0 tells the constructor which of dueByDate and payments to default; the trailing
        // null fills the marker slot.
        return constructor.newInstance(
            convFee,
            pastDue,
            currDue,
            dueByDate,
            remDue,
            payments,
            mask0,
            null
        )
    }

    /**
     * Null input throws; wrap with nullSafe to allow it. Keys are written in the options order, so
     * the output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: UnauthAccountDetailResponseEntity.BillingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("convenienceFee")
        doubleAdapter.toJson(writer, value_.convenienceFee)
        writer.name("pastDueAmount")
        doubleAdapter.toJson(writer, value_.pastDueAmount)
        writer.name("currentDueAmount")
        doubleAdapter.toJson(writer, value_.currentDueAmount)
        writer.name("dueByDate")
        stringAdapter.toJson(writer, value_.dueByDate)
        writer.name("remainingBalanceDue")
        doubleAdapter.toJson(writer, value_.remainingBalanceDue)
        writer.name("payments")
        stringArrayAdapter.toJson(writer, value_.payments)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the nested type; 67 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("UnauthAccountDetailResponseEntity.BillingInfo").append(')')
    }
}
