/*
 * Converts between JSON objects and PaymentEntity. fromJson reads isEBillEligible and BillingInfo
 * by option index, and it clears bit 0 of mask0 only when the flag is present. The mask then
 * chooses between the primary constructor and a defaults constructor, which is found once by
 * reflection and cached in constructorRef. toJson writes both keys in a fixed order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import app.callback.LongHasher
import java.lang.reflect.Constructor

class PaymentEntityJsonAdapter(
  moshi: Moshi
) :
  JsonAdapter<PaymentEntity>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("isEBillEligible", "BillingInfo")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isEBillEligible")

  private val nullableBillingInfoAdapter: JsonAdapter<PaymentEntity.BillingInfo?> =
    moshi.adapter<PaymentEntity.BillingInfo?>(PaymentEntity.BillingInfo::class.java, emptySet(), "billingInfo")

  /**
   * The field is volatile so the cached constructor is visible across threads. A race only causes
   * a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentEntity>? = null

  override fun fromJson(reader: JsonReader): PaymentEntity {
    var isEBillEligible: Boolean? = false
    var billingInfo: PaymentEntity.BillingInfo? = null
    // A cleared bit marks a parameter with a default value that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isEBillEligible = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isEBillEligible", "isEBillEligible", reader)
          // 0xfffffffe clears bit 0, which belongs to isEBillEligible, the only parameter with a
          // default here.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A missing or null BillingInfo leaves billingInfo null. No mask bit is involved, because
        // this parameter has no default.
        1 -> billingInfo = nullableBillingInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check passes only when isEBillEligible was read. Otherwise mask0 stays -1 and the
    // defaults constructor supplies false.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults were present, so the primary constructor is called directly
      return PaymentEntity(
          isEBillEligible = isEBillEligible as Boolean,
          billingInfo = billingInfo
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing values
    val localConstructor: Constructor<PaymentEntity> = this.constructorRef
        ?: PaymentEntity::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            PaymentEntity.BillingInfo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passing -1 sets bit 0, so the flag value given here is replaced by its default.
    return localConstructor.newInstance(
        isEBillEligible,
        billingInfo,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEBillEligible")
    booleanAdapter.toJson(writer, value_.isEBillEligible)
    writer.name("BillingInfo")
    nullableBillingInfoAdapter.toJson(writer, value_.billingInfo)
    writer.endObject()
  }

  override fun toString(): String = LongHasher.decode(35, "GeneratedJsonAdapter(PaymentEntity)")
}
