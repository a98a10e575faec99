/*
 * Converts PaymentFeeEntity to and from JSON through Moshi. fromJson collects the six keys into
 * nullable locals and then calls the constructor directly; no parameter has a default, so no mask
 * or reflective constructor is involved. The three required properties are checked twice. An
 * explicit JSON null is rejected while reading with unexpectedNull, and an absent key is rejected
 * after the object closes with missingProperty.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PaymentFeeEntityJsonAdapter(moshi: Moshi): JsonAdapter<PaymentFeeEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentAmount",
            "convenienceFee", "convenienceFeeCategoryCode", "convenienceFeePercent",
            "totalAmount", "paymentMethod")

    /**
     * Built from the primitive double type and used only for the two required amounts, whose null
     * results fromJson rejects.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "paymentAmount")

    /**
     * Built from the boxed Double type so that the optional fee and percent can hold null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "convenienceFee")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "convenienceFeeCategory")

    /**
     * A second String adapter kept apart from the first; it serves only the required paymentMethod
     * key.
     */
    private val nullableStringAdapter1: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "paymentMethodType")

    override fun fromJson(reader: JsonReader): PaymentFeeEntity {
        var paymentAmount: Double? = null
        var convenienceFee: Double? = null
        var convenienceFeeCategory: String? = null
        var convenienceFeePercent: Double? = null
        var totalAmount: Double? = null
        var paymentMethod: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentAmount = doubleAdapter.fromJson(reader)
                    // Rejects an explicit null for paymentAmount at once, before any later keys
                    // are read.
                    if (paymentAmount == null) {
                        throw unexpectedNull("paymentAmount", "paymentAmount", reader)
                    }
                }
                1 -> convenienceFee = nullableDoubleAdapter.fromJson(reader)
                2 -> convenienceFeeCategory = nullableStringAdapter.fromJson(reader)
                3 -> convenienceFeePercent = nullableDoubleAdapter.fromJson(reader)
                4 -> {
                    totalAmount = doubleAdapter.fromJson(reader)

                    if (totalAmount == null) {
                        throw unexpectedNull("totalAmount", "totalAmount", reader)
                    }
                }
                5 -> {
                    paymentMethod = nullableStringAdapter1.fromJson(reader)
                    if (paymentMethod == null) {
                        throw unexpectedNull("paymentMethodType", "paymentMethod", reader)
                    }
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when several required keys are missing the error
        // names the first of paymentAmount, totalAmount and paymentMethodType. For
        // {"paymentAmount":10.0,"totalAmount":10.5} the call fails on paymentMethodType.
        return PaymentFeeEntity(
            paymentAmount = paymentAmount ?: throw missingProperty(
                    "paymentAmount", "paymentAmount", reader),
            convenienceFee = convenienceFee,
            convenienceFeeCategory = convenienceFeeCategory,
            convenienceFeePercent = convenienceFeePercent,
            totalAmount = totalAmount ?: throw  missingProperty("totalAmount",
                    "totalAmount", reader),
            paymentMethodType = paymentMethod ?: throw missingProperty("paymentMethodType",
                    "paymentMethod", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentFeeEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the same six keys that fromJson reads, including the renamed
        // convenienceFeeCategoryCode and paymentMethod.
        writer.beginObject()
        writer.name("paymentAmount")
        this.doubleAdapter.toJson(writer, value_.paymentAmount)
        writer.name("convenienceFee")
        this.nullableDoubleAdapter.toJson(writer, value_.convenienceFee)
        writer.name("convenienceFeeCategoryCode")
        this.nullableStringAdapter.toJson(writer, value_.convenienceFeeCategory)
        writer.name("convenienceFeePercent")
        this.nullableDoubleAdapter.toJson(writer, value_.convenienceFeePercent)
        writer.name("totalAmount")
        this.doubleAdapter.toJson(writer, value_.totalAmount)
        writer.name("paymentMethod")
        this.nullableStringAdapter1.toJson(writer, value_.paymentMethodType)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(38) { append("GeneratedJsonAdapter(PaymentFeeEntity)") }
}
