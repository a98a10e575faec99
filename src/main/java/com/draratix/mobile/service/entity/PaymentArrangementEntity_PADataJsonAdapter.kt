/*
 * Converts between JSON objects and PaymentArrangementEntity.PAData using Moshi. fromJson matches
 * each key to an index in options and hands the value to a per-type adapter. It also clears a bit
 * in mask0 for each field that has a default, then builds the result in one of two ways: the
 * primary constructor when every such field was read, or a reflective defaults constructor cached
 * in constructorRef. toJson writes all five keys in a fixed order, whatever their values.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import app.callback.LongHasher
import java.lang.reflect.Constructor

class PaymentArrangementEntity_PADataJsonAdapter(
  moshi: Moshi
) :
  JsonAdapter<PaymentArrangementEntity.PAData>() {
  /**
   * The order of these names sets the indices 0 to 4 that the when in fromJson switches on, so the
   * list and the branches must change together.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("monthlyInstallment", "noOfInstallmentsLeft",
        "numberOfInstallments", "remainingPaymentAmount", "dpaEnrollmentStatus")

  /**
   * A single general adapter serves monthlyInstallment, so any JSON value type is accepted and
   * passed through without checking.
   */
  private val anyAdapter: JsonAdapter<Any?> =
    moshi.adapter<Any?>(Any::class.java, emptySet(), "monthlyInstallment")

  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "noOfInstallmentsLeft")

  private val doubleAdapter: JsonAdapter<Double> =
    moshi.adapter<Double>(Double::class.java, emptySet(), "remainingPaymentAmount")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "dpaEnrollmentStatus")

  /**
   * The field is volatile so a constructor found by one thread is seen by others. Two threads may
   * both look it up, which only repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentArrangementEntity.PAData>? = null

  override fun fromJson(reader: JsonReader): PaymentArrangementEntity.PAData {
    var monthlyInstallment: Any? = null
    var noOfInstallmentsLeft: Int? = null
    var numberOfInstallments: Int? = null
    var remainingPaymentAmount: Double? = 0.0
    var dpaEnrollmentStatus: Boolean? = false
    // Each cleared bit marks a parameter with a default value that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> monthlyInstallment = anyAdapter.fromJson(reader)
        1 -> {
          noOfInstallmentsLeft = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          numberOfInstallments = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          remainingPaymentAmount = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("remainingPaymentAmount", "remainingPaymentAmount", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          dpaEnrollmentStatus = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("dpaEnrollmentStatus", "dpaEnrollmentStatus", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is all ones with only bits 1 to 4 cleared. If only dpaEnrollmentStatus is
    // missing, mask0 ends as 0xfffffff1, the test fails and the reflective path runs.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults were present, so the primary constructor is called directly
      return PaymentArrangementEntity.PAData(
          monthlyInstallment = monthlyInstallment,
          noOfInstallmentsLeft = noOfInstallmentsLeft,
          numberOfInstallments = numberOfInstallments,
          remainingPaymentAmount = remainingPaymentAmount as Double,
          dpaEnrollmentStatus = dpaEnrollmentStatus as Boolean
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing values
    val localConstructor: Constructor<PaymentArrangementEntity.PAData> = this.constructorRef
        ?: PaymentArrangementEntity.PAData::class.java.getDeclaredConstructor(Any::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the parameter order given to getDeclaredConstructor. The mask says
    // which values to replace with defaults, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        monthlyInstallment,
        noOfInstallmentsLeft,
        numberOfInstallments,
        remainingPaymentAmount,
        dpaEnrollmentStatus,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentArrangementEntity.PAData?) {
    if (value_ == null) {
      // A null top-level value is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monthlyInstallment")
    anyAdapter.toJson(writer, value_.monthlyInstallment)
    writer.name("noOfInstallmentsLeft")
    nullableIntAdapter.toJson(writer, value_.noOfInstallmentsLeft)
    writer.name("numberOfInstallments")
    nullableIntAdapter.toJson(writer, value_.numberOfInstallments)
    writer.name("remainingPaymentAmount")
    doubleAdapter.toJson(writer, value_.remainingPaymentAmount)
    writer.name("dpaEnrollmentStatus")
    booleanAdapter.toJson(writer, value_.dpaEnrollmentStatus)
    writer.endObject()
  }

  override fun toString(): String = LongHasher.decode(53, "GeneratedJsonAdapter(PaymentArrangementEntity.PAData)")
}
