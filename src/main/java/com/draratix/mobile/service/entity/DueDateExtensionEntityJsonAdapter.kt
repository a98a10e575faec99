/*
 * Maps DueDateExtensionEntity to a JSON object whose five keys match its property names. fromJson
 * clears one mask bit per key read, bits 0 to 4 in options order. isPaymentExtensionEligible and
 * errorCode reject JSON null, while the other three store it. If all five keys appear, the primary
 * constructor runs; otherwise the cached reflective defaults constructor gives each absent key its
 * declared default. toJson writes all five keys.
 */
package com.draratix.mobile.service.entity

import app.callback.LongHasher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class DueDateExtensionEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DueDateExtensionEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isPaymentExtensionEligible",
      "extendedDueDate", "extensionDueAmt", "errorCode", "collectionArrangementStatus")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(),
      "isPaymentExtensionEligible")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "extendedDueDate")

  /**
   * javaObjectType yields the boxed Double adapter. This matches the nullable property and the
   * boxed parameter in the constructor lookup below.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "extensionDueAmt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  /**
   * errorCode must not be null but collectionArrangementStatus may be, so each has its own adapter
   * field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "collectionArrangementStatus")

  @Volatile
  private var constructorRef: Constructor<DueDateExtensionEntity>? = null

  override fun toString(): String = LongHasher.decodeText(44, "GeneratedJsonAdapter(DueDateExtensionEntity)")

  override fun fromJson(reader: JsonReader): DueDateExtensionEntity {
    // false only fills the primitive boolean slot when the key is absent; bit 0 then makes the
    // constructor use the default.
    var isPaymentExtensionEligible: Boolean? = false
    var extendedDueDate: Date? = null
    var extensionDueAmt: Double? = null
    var errorCode: String? = null
    var collectionArrangementStatus: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isPaymentExtensionEligible = booleanAdapter.fromJson(reader)
          if (isPaymentExtensionEligible == null) {
            throw Util.unexpectedNull("isPaymentExtensionEligible",
                "isPaymentExtensionEligible", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          extendedDueDate = dateAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          extensionDueAmt = doubleAdapter.fromJson(reader)
          // An explicit JSON null still clears bit 2, so the result is null, not the 0.0 default.
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          errorCode = stringAdapter.fromJson(reader)
          if (errorCode == null) {
            throw Util.unexpectedNull("errorCode", "errorCode", reader)
          }
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          collectionArrangementStatus = nullableStringAdapter.fromJson(reader)
          // Likewise, a JSON null clears bit 4 and the property becomes null instead of its
          // non-null default.
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in the mask mark absent properties that take their default value
    if (mask0 == -32) {
      // -32 is -1 minus 1+2+4+8+16, meaning all five bits were cleared.
      return DueDateExtensionEntity(
        isPaymentExtensionEligible = isPaymentExtensionEligible as Boolean,
        extendedDueDate = extendedDueDate,
        extensionDueAmt = extensionDueAmt,
        errorCode = errorCode as String,
        collectionArrangementStatus = collectionArrangementStatus
      )
    }
    // Example: {"isPaymentExtensionEligible": true} leaves mask0 at -2. The other four properties
    // then get null, 0.0 and their two string defaults via this constructor, found once and
    // cached.
    val localConstructor: Constructor<DueDateExtensionEntity> = constructorRef
        ?: DueDateExtensionEntity::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Date::class.java, Double::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Argument order must match the parameter types above, followed by the mask and then a null
    // marker.
    return localConstructor.newInstance(isPaymentExtensionEligible, extendedDueDate,
        extensionDueAmt, errorCode, collectionArrangementStatus, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DueDateExtensionEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPaymentExtensionEligible")
    booleanAdapter.toJson(writer, value_.isPaymentExtensionEligible)
    writer.name("extendedDueDate")
    dateAdapter.toJson(writer, value_.extendedDueDate)
    writer.name("extensionDueAmt")
    doubleAdapter.toJson(writer, value_.extensionDueAmt)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("collectionArrangementStatus")
    nullableStringAdapter.toJson(writer, value_.collectionArrangementStatus)
    writer.endObject()
  }
}
