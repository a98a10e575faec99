/*
 * Converts between JSON objects and PaymentFeesEntity. fromJson matches keys against options and
 * stores each value in a nullable local. The three required fields are then checked at the end,
 * because none of the parameters has a default and so no mask or reflection is needed. toJson
 * writes all six keys in the order of options.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import app.callback.LongHasher

class PaymentFeesEntityJsonAdapter(
  moshi: Moshi
) :
  JsonAdapter<PaymentFeesEntity>() {
  /**
   * The position of each name is the index handled in fromJson, so reordering means renumbering
   * the branches.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("paymentAmount", "convenienceFee",
        "convenienceFeeCategoryCode", "convenienceFeePercent", "totalAmount", "paymentMethod")

  private val floatAdapter: JsonAdapter<Float> =
    moshi.adapter<Float>(Float::class.java, emptySet(), "paymentAmount")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
    moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "convenienceFee")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter<String?>(String::class.java, emptySet(), "convenienceFeeCategory")

  /**
   * The same String type has two adapter fields. The null check for the required value is made in
   * fromJson, not by the adapter.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter<String>(String::class.java, emptySet(), "paymentMethodType")

  override fun fromJson(reader: JsonReader): PaymentFeesEntity {
    // Every local starts null so that, after the loop, null means the key was absent or held null
    // for the optional fields.
    var paymentAmount: Float? = null
    var convenienceFee: Float? = null
    var convenienceFeeCategory: String? = null
    var convenienceFeePercent: Float? = null
    var totalAmount: Float? = null
    var paymentMethodType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required field fails here with unexpectedNull. An absent key
        // instead fails after the loop with missingProperty.
        0 -> paymentAmount = floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paymentAmount", "paymentAmount", reader)
        1 -> convenienceFee = nullableFloatAdapter.fromJson(reader)
        2 -> convenienceFeeCategory = nullableStringAdapter.fromJson(reader)
        3 -> convenienceFeePercent = nullableFloatAdapter.fromJson(reader)
        4 -> totalAmount = floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
        // Errors report both the property name paymentMethodType and the JSON key paymentMethod.
        5 -> paymentMethodType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paymentMethodType", "paymentMethod", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The optional fields pass through as null when absent. A duplicated key keeps its last value.
    return PaymentFeesEntity(
        paymentAmount = paymentAmount ?: throw Util.missingProperty("paymentAmount",
            "paymentAmount", reader),
        convenienceFee = convenienceFee,
        convenienceFeeCategory = convenienceFeeCategory,
        convenienceFeePercent = convenienceFeePercent,
        totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount", "totalAmount", reader),
        paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType", "paymentMethod", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentFeesEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentAmount")
    floatAdapter.toJson(writer, value_.paymentAmount)
    writer.name("convenienceFee")
    // A null optional value is handed to the adapter, which writes it as JSON null, and its name
    // is still written first.
    nullableFloatAdapter.toJson(writer, value_.convenienceFee)
    writer.name("convenienceFeeCategoryCode")
    nullableStringAdapter.toJson(writer, value_.convenienceFeeCategory)
    writer.name("convenienceFeePercent")
    nullableFloatAdapter.toJson(writer, value_.convenienceFeePercent)
    writer.name("totalAmount")
    floatAdapter.toJson(writer, value_.totalAmount)
    writer.name("paymentMethod")
    stringAdapter.toJson(writer, value_.paymentMethodType)
    writer.endObject()
  }

  override fun toString(): String = LongHasher.decode(39, "GeneratedJsonAdapter(PaymentFeesEntity)")
}
