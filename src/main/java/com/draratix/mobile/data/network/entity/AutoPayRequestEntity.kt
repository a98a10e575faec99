/*
 * Describes an auto-pay request for JSON through Moshi, where every property has a default, so a
 * caller can set only the fields it needs and requestType starts as Update. Unlike
 * AutoPayInfoEntity, the threshold and the days-before-due value are strings here, and the bank
 * fields sit in an optional nested object.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoPayRequestEntity(
    @Json(name = "auto_pay_request_type") val requestType: String = "Update",
    @Json(name = "wallet_item_id") val walletItemId: String = "",
    @Json(name = "confirmation_number") val confirmationNumber: String = "",
    @Json(name = "amount_type") val amountType: String = "",
    @Json(name = "amount_threshold") val amountThreshold: String = "",
    @Json(name = "payment_date_type") val paymentDateType: String = "",
    @Json(name = "payment_days_before_due") val paymentDaysBeforeDue: String = "",
    @Json(name = "effective_period") val effectivePeriod: String = "",
    @Json(name = "bank_details") val bankDetails: BankDetails?= null,
    @Json(name = "reason") val reason: String?= null,
    @Json(name = "comments") val comments: String?= null,
    @Json(name = "remarks") val remarks: String?= null
) {
    /**
     * Serialized under bank_details and null unless set. It holds the same five bank fields that
     * AutoPayInfoEntity keeps at its top level, but here each is non-null with a default.
     */
    @JsonClass(generateAdapter = true)
    data class BankDetails(
        @Json(name = "name_on_account") val nameOnAccount: String = "",
        @Json(name = "bank_account_type") val bankAccountType: String = "",
        @Json(name = "routing_number") val routingNumber: String = "",
        @Json(name = "bank_name") val bankName: String = "",
        @Json(name = "bank_account_number") val bankAccountNumber: String = ""
    )
}
