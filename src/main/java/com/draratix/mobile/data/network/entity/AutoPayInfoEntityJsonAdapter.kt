/*
 * Converts AutoPayInfoEntity to and from JSON for Moshi. fromJson walks the object key by key,
 * matches each name against the options table and hands the value to one of five per-type adapters
 * built once in the constructor. Along the way it records in a bitmask which of the three
 * defaulted properties arrived. If all three arrived it calls the plain constructor; otherwise it
 * calls, by reflection, the constructor that takes the mask and applies declared defaults, and it
 * caches that Constructor in a volatile field shared by later calls. toJson writes every property
 * back under the same keys.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * A `JsonAdapter` for [AutoPayInfoEntity] with Moshi.
 */
public class AutoPayInfoEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPayInfoEntity>() {
  /**
   * The position of each name here is the index selectName returns, so the order must match the
   * branch numbers 0 to 15 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "confirmation_number",
      "payment_acount", "date_setup", "no_of_payments_scheduled", "masked_account_number",
      "wallet_item_id", "amount_type", "amount_threshold", "payment_date_type",
      "payment_days_before_due", "name_on_account", "bank_account_type", "routing_number",
      "bank_name", "bank_account_number")

  /**
   * This one String adapter is reused for all thirteen nullable String properties, not just
   * status.
   */
  private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Kept apart from statusAdapter because confirmationNumber is non-null, so its read is followed
   * by an unexpectedNull check.
   */
  private val confirmationNumberAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "confirmationNumber")

  private val dateSetupAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "dateSetup")

  /**
   * Built on the primitive double type because amountThreshold is a non-null Double;
   * paymentDaysBeforeDueAdapter below does the same for Int.
   */
  private val amountThresholdAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amountThreshold")

  private val paymentDaysBeforeDueAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "paymentDaysBeforeDue")

  /**
   * Volatile so that a Constructor stored by one thread is visible to the others; it stays null
   * until the first input that lacks a defaulted key.
   */
  @Volatile
  private var constructorRef: Constructor<AutoPayInfoEntity>? = null

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(AutoPayInfoEntity)")
  }

  override fun fromJson(reader: JsonReader): AutoPayInfoEntity {
    var status: String? = null
    var confirmationNumber: String? = null
    var paymentAcount: String? = null
    var dateSetup: Date? = null
    var noOfPaymentsScheduled: String? = null
    var maskedAccountNumber: String? = null
    var walletItemId: String? = null
    var amountType: String? = null
    var amountThreshold: Double? = 0.0
    var paymentDateType: String? = null
    var paymentDaysBeforeDue: Int? = 0
    var nameOnAccount: String? = null
    var bankAccountType: String? = null
    var routingNumber: String? = null
    var bankName: String? = null
    var bankAccountNumber: String? = null
    // Starts with every bit set, and bits 1, 8 and 10 (the parameter positions of the three
    // defaulted properties) are cleared as their keys are read. A set bit later tells the defaults
    // constructor to use that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the matched name in options, or -1 for an unknown name; a repeated
      // key just overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> status = statusAdapter.fromJson(reader)
        1 -> {
          // A null here is rejected rather than stored, so a present key never leaves
          // confirmationNumber null; the same holds in branches 8 and 10.
          confirmationNumber  = confirmationNumberAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("confirmationNumber", "confirmation_number", reader)
          // $mask = $mask and (1 shl (1)).inv()
          mask0 = mask0 and 2.inv()
        }
        2 -> paymentAcount = statusAdapter.fromJson(reader)
        3 -> dateSetup = dateSetupAdapter.fromJson(reader)
        4 -> noOfPaymentsScheduled = statusAdapter.fromJson(reader)
        5 -> maskedAccountNumber = statusAdapter.fromJson(reader)
        6 -> walletItemId = statusAdapter.fromJson(reader)
        7 -> amountType = statusAdapter.fromJson(reader)
        8 -> {
          amountThreshold  = amountThresholdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("amountThreshold", "amount_threshold", reader)
          // $mask = $mask and (1 shl (8)).inv()
          mask0 = mask0 and 0x100.inv()
        }
        9 -> paymentDateType = statusAdapter.fromJson(reader)
        10 -> {
          paymentDaysBeforeDue  = paymentDaysBeforeDueAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("paymentDaysBeforeDue", "payment_days_before_due", reader)
          // $mask = $mask and (1 shl (10)).inv()
          mask0 = mask0 and 0x400.inv()
        }
        11 -> nameOnAccount = statusAdapter.fromJson(reader)
        12 -> bankAccountType = statusAdapter.fromJson(reader)
        13 -> routingNumber = statusAdapter.fromJson(reader)
        14 -> bankName = statusAdapter.fromJson(reader)
        15 -> bankAccountNumber = statusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffafd is -1 with bits 1, 8 and 10 cleared, so this branch runs only when all three
    // defaulted keys were present, which is why the non-null casts hold. For example, JSON with
    // only amount_threshold gives 0xfffffeff and goes to the reflective path instead.
    if (mask0 == 0xfffffafd.toInt()) {
      return AutoPayInfoEntity(
        status = status,
        confirmationNumber = confirmationNumber as String,
        paymentAcount = paymentAcount,
        dateSetup = dateSetup,
        noOfPaymentsScheduled = noOfPaymentsScheduled,
        maskedAccountNumber = maskedAccountNumber,
        walletItemId = walletItemId,
        amountType = amountType,
        amountThreshold = amountThreshold as Double,
        paymentDateType = paymentDateType,
        paymentDaysBeforeDue = paymentDaysBeforeDue as Int,
        nameOnAccount = nameOnAccount,
        bankAccountType = bankAccountType,
        routingNumber = routingNumber,
        bankName = bankName,
        bankAccountNumber = bankAccountNumber
      )
    }
    // Looked up once and then reused. The parameter list is the sixteen property types in
    // declaration order, followed by the int mask and the marker class.
    val constructorRef = this.constructorRef ?:
        AutoPayInfoEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Date::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Double::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Absent non-null properties are passed as the initial null, 0.0 or 0, but their set mask bits
    // make the constructor use the declared defaults. The trailing null fills the marker
    // parameter.
    return constructorRef.newInstance(
        status,
        confirmationNumber,
        paymentAcount,
        dateSetup,
        noOfPaymentsScheduled,
        maskedAccountNumber,
        walletItemId,
        amountType,
        amountThreshold,
        paymentDateType,
        paymentDaysBeforeDue,
        nameOnAccount,
        bankAccountType,
        routingNumber,
        bankName,
        bankAccountNumber,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AutoPayInfoEntity?) {
    // Null values are refused outright; callers wanting null support must wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in the same key order as options, with nullable strings going
    // through the shared statusAdapter.
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("confirmation_number")
    confirmationNumberAdapter.toJson(writer, value.confirmationNumber)
    writer.name("payment_acount")
    statusAdapter.toJson(writer, value.paymentAcount)
    writer.name("date_setup")
    dateSetupAdapter.toJson(writer, value.dateSetup)
    writer.name("no_of_payments_scheduled")
    statusAdapter.toJson(writer, value.noOfPaymentsScheduled)
    writer.name("masked_account_number")
    statusAdapter.toJson(writer, value.maskedAccountNumber)
    writer.name("wallet_item_id")
    statusAdapter.toJson(writer, value.walletItemId)
    writer.name("amount_type")
    statusAdapter.toJson(writer, value.amountType)
    writer.name("amount_threshold")
    amountThresholdAdapter.toJson(writer, value.amountThreshold)
    writer.name("payment_date_type")
    statusAdapter.toJson(writer, value.paymentDateType)
    writer.name("payment_days_before_due")
    paymentDaysBeforeDueAdapter.toJson(writer, value.paymentDaysBeforeDue)
    writer.name("name_on_account")
    statusAdapter.toJson(writer, value.nameOnAccount)
    writer.name("bank_account_type")
    statusAdapter.toJson(writer, value.bankAccountType)
    writer.name("routing_number")
    statusAdapter.toJson(writer, value.routingNumber)
    writer.name("bank_name")
    statusAdapter.toJson(writer, value.bankName)
    writer.name("bank_account_number")
    statusAdapter.toJson(writer, value.bankAccountNumber)
    writer.endObject()
  }
}
