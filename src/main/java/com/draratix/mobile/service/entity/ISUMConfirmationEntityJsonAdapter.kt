/*
 * Converts between JSON objects and ISUMConfirmationEntity values through Moshi, mapping eleven
 * JSON names onto constructor parameters. fromJson matches each name against the options table and
 * reads its value through a delegate adapter chosen by type. It also records in a bit mask which
 * of the eight fields at indices 3 to 10 appeared. When all eight are present the primary
 * constructor is called; otherwise a cached reflective constructor receives the mask so that
 * absent fields take their Kotlin defaults. toJson writes the same names back in table order.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ISUMConfirmationEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ISUMConfirmationEntity>() {
  /**
   * selectName returns the position of the matched name in this list, and the when branches and
   * mask bits in fromJson are keyed by that index. Inserting or reordering a name means
   * renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "IsManualCallResult", "ConfirmationMessage", "finalBillEmail", "HasError", "isResolved",
      "ErrorMessage", "accountNumber", "appointmentRequested", "stopDate", "finalBillAddress",
      "stopAddress")

  /**
   * One instance serves all four nullable Boolean fields; likewise one String adapter and one
   * Address adapter below are shared by their fields.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isManualCallResult")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "confirmationMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "finalBillEmail")

  private val addressAdapter: JsonAdapter<ISUMConfirmationEntity.Address?> =
      moshi.adapter(ISUMConfirmationEntity.Address::class.java, emptySet(), "finalBillAddress")

  @Volatile
  private var constructorRef: Constructor<ISUMConfirmationEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ISUMConfirmationEntity)"

  override fun fromJson(reader: JsonReader): ISUMConfirmationEntity {
    // All 32 bits start set, and each field read at index 3 to 10 clears the bit equal to its
    // index: HasError clears bit 3 (0xfffffff7) and stopAddress clears bit 10 (0xfffffbff).
    // Indices 0 to 2 clear nothing.
    var mask = 0xffffffff.toInt()
    var isManualCallResult: Boolean? = null
    var confirmationMessage: String? = null
    var finalBillEmail: String? = null
    var hasError: Boolean? = null
    var isResolved: Boolean? = null
    var errorMessage: String? = null
    var accountNumber: String? = null
    var appointmentRequested: Boolean? = null
    var stopDate: String? = null
    var finalBillAddress: ISUMConfirmationEntity.Address? = null
    var stopAddress: ISUMConfirmationEntity.Address? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isManualCallResult = nullableBooleanAdapter.fromJson(reader)
        1 -> confirmationMessage = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for finalBillEmail fails here with unexpectedNull, while an absent
        // key is reported later as missingProperty.
        2 -> finalBillEmail = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("finalBillEmail", "finalBillEmail", reader)
        3 -> {
          hasError = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          isResolved = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          accountNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          appointmentRequested = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          stopDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          finalBillAddress = addressAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          stopAddress = addressAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff807 has bits 3 to 10 clear and every other bit set, so equality means every defaulted
    // field was in the JSON. For example, a body with only finalBillEmail and HasError leaves
    // 0xfffffff7 and takes the reflective branch. A repeated key clears the same bit again and
    // keeps its last value.
    if (mask == 0xfffff807.toInt()) {
      return ISUMConfirmationEntity(
          isManualCallResult = isManualCallResult,
          confirmationMessage = confirmationMessage,
          finalBillEmail = finalBillEmail ?: throw
              Util.missingProperty("finalBillEmail", "finalBillEmail", reader),
          hasError = hasError,
          isResolved = isResolved,
          errorMessage = errorMessage,
          accountNumber = accountNumber,
          appointmentRequested = appointmentRequested,
          stopDate = stopDate,
          finalBillAddress = finalBillAddress,
          stopAddress = stopAddress
      )
    } else {
      // Looks up Kotlin's synthetic defaults constructor: the eleven parameters, then an Int mask
      // whose set bits select declared defaults, then a marker argument passed as null.
      val localConstructor: Constructor<ISUMConfirmationEntity> = this.constructorRef ?:
          ISUMConfirmationEntity::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java,
          ISUMConfirmationEntity.Address::class.java, ISUMConfirmationEntity.Address::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          isManualCallResult,
          confirmationMessage,
          finalBillEmail ?: throw Util.missingProperty("finalBillEmail", "finalBillEmail", reader),
          hasError,
          isResolved,
          errorMessage,
          accountNumber,
          appointmentRequested,
          stopDate,
          finalBillAddress,
          stopAddress,
          mask,
          null
      )
    }
  }

  /**
   * Writes every property in fixed order; whether null values actually appear depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ISUMConfirmationEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IsManualCallResult")
    nullableBooleanAdapter.toJson(writer, value_.isManualCallResult)
    writer.name("ConfirmationMessage")
    nullableStringAdapter.toJson(writer, value_.confirmationMessage)
    writer.name("finalBillEmail")
    stringAdapter.toJson(writer, value_.finalBillEmail)
    writer.name("HasError")
    nullableBooleanAdapter.toJson(writer, value_.hasError)
    writer.name("isResolved")
    nullableBooleanAdapter.toJson(writer, value_.isResolved)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("accountNumber")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("appointmentRequested")
    nullableBooleanAdapter.toJson(writer, value_.appointmentRequested)
    writer.name("stopDate")
    nullableStringAdapter.toJson(writer, value_.stopDate)
    writer.name("finalBillAddress")
    addressAdapter.toJson(writer, value_.finalBillAddress)
    writer.name("stopAddress")
    addressAdapter.toJson(writer, value_.stopAddress)
    writer.endObject()
  }
}
