/*
 * Declares the Moshi-mapped models for a billing and payment history response: a wrapper holding a
 * list of entries plus two flags, and the per-entry HistoryItem. @Json maps the snake_case keys
 * onto camelCase properties, and generateAdapter = true makes Moshi codegen build their adapters
 * at compile time.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * historyItems has no default, so a value must be supplied for it, while both flags fall back to
 * false when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class BillingHistoryEntity(
  @Json(name = "billing_and_payment_history")
  val historyItems: List<BillingHistoryEntity.HistoryItem>,

  @Json(name = "is_hide_bill")
  val isHideBill: Boolean = false,

  @Json(name = "is_partial_result")
  val isPartialResult: Boolean = false,
) {

  /**
   * Nullable fields with defaults take the default only when their key is missing, so an explicit
   * JSON null leaves them null. The numeric fields default to 0.0, flagAllowEdits defaults to
   * false and flagAllowDeletes to true. type is non-null and falls back to "payment".
   */
  @JsonClass(generateAdapter = true)
  data class HistoryItem(
    @Json(name = "date")
    val date: LocalDate?,

    @Json(name = "amount_paid")
    val amountPaid: Float? = 0.0F,

    @Json(name = "convenience_fee")
    val convenienceFee: Float? = 0.0F,

    @Json(name = "total_amount")
    val totalAmount: Float? = 0.0F,

    @Json(name = "total_amount_due")
    val totalAmountDue: Float? = 0.0F,

    @Json(name = "kwh_elec")
    val kwhElectric: Float? = 0.0F,

    @Json(name = "charge_amount")
    val chargeAmount: Float? = 0.0F,

    @Json(name = "outstanding_balance")
    val outstandingBalance: Float? = 0.0F,

    @Json(name = "description")
    val description: String?,

    @Json(name = "masked_wallet_item_account_number")
    val maskedWalletItemAccountNumber: String?,

    @Json(name = "masked_account_number")
    val maskedAccountNumber: String?,

    @Json(name = "payment_id")
    val paymentId: String?,

    @Json(name = "status")
    val status: String?,

    @Json(name = "encrypted_payment_id")
    val encryptedPaymentId: String?,

    @Json(name = "wallet_id")
    val walletId: String?,

    @Json(name = "wallet_item_id")
    val walletItemId: String?,

    @Json(name = "flag_allow_edits")
    val flagAllowEdits: Boolean? = false,

    @Json(name = "flag_allow_deletes")
    val flagAllowDeletes: Boolean? = true,

    @Json(name = "payment_type")
    val paymentType: String?,

    @Json(name = "channel_code")
    val channelCode: String?,

    @Json(name = "type")
    val type: String = "payment",

    @Json(name = "confirmation_number")
    val confirmationNumber: String?,

    @Json(name = "documentID")
    val documentId: String?
  )
}
