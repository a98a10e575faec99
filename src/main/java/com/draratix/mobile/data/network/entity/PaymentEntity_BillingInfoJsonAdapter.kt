/*
 * Reads and writes the BillingInfo wrapper, whose only key is payments. The list adapter is built
 * for List<PaymentItemEntity>, so each element is decoded by whichever PaymentItemEntity adapter
 * the Moshi instance provides.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentEntity_BillingInfoJsonAdapter(moshi: Moshi): JsonAdapter<PaymentEntity.BillingInfo>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("payments")

    private val listOfPaymentItemEntityNullableAdapter: JsonAdapter<List<PaymentItemEntity>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaymentItemEntity::class.java),
                    emptySet(), "payments")

    override fun fromJson(reader: JsonReader): PaymentEntity.BillingInfo {
        var payments: List<PaymentItemEntity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> payments = listOfPaymentItemEntityNullableAdapter.fromJson(reader)

                else -> Unit
            }
        }
        reader.endObject()
        // payments is nullable with no default, so no mask or reflective constructor is needed; an
        // absent key and a JSON null both yield null payments, and unknown keys are skipped.
        return PaymentEntity.BillingInfo(
                payments = payments
            )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentEntity.BillingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the list under the same payments key that fromJson reads.
        writer.beginObject()
        writer.name("payments")
        this.listOfPaymentItemEntityNullableAdapter.toJson(writer, value_.payments)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(47) { append("GeneratedJsonAdapter(PaymentEntity.BillingInfo)") }
}
