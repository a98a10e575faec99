/*
 * Converts between JSON objects and PaymentEntity.BillingInfo. fromJson reads only the payments
 * key, skips all others and calls the constructor directly, since there are no defaults to track.
 * toJson always writes the payments key.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class PaymentEntity_BillingInfoJsonAdapter(
  moshi: Moshi
) :
  JsonAdapter<PaymentEntity.BillingInfo>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("payments")

  /**
   * The parameterized List type lets Moshi build a list adapter that uses the PaymentItemEntity
   * adapter for each element.
   */
  private val listOfPaymentItemEntityAdapter: JsonAdapter<List<PaymentItemEntity>?> =
    moshi.adapter<List<PaymentItemEntity>?>(Types.newParameterizedType(List::class.java, PaymentItemEntity::class.java), emptySet(), "payments")

  override fun fromJson(reader: JsonReader): PaymentEntity.BillingInfo {
    var payments: List<PaymentItemEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key or an explicit null both leave payments null. A repeated key keeps the
        // last value.
        0 -> payments = listOfPaymentItemEntityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentEntity.BillingInfo(
        payments = payments
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentEntity.BillingInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payments")
    listOfPaymentItemEntityAdapter.toJson(writer, value_.payments)
    writer.endObject()
  }

  override fun toString(): String = LongHasher.decode(47, "GeneratedJsonAdapter(PaymentEntity.BillingInfo)")
}
