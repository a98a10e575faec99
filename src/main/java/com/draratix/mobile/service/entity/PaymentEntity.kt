/*
 * Describes a payment JSON payload with an e-billing eligibility flag and optional billing
 * information.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentEntity(
    @Json(name = "isEBillEligible")
    val isEBillEligible: Boolean = false,
    @Json(name = "BillingInfo")
    val billingInfo: BillingInfo?
) {
    /**
     * Holds the nullable list of payments found under the BillingInfo key.
     */
    @JsonClass(generateAdapter = true)
    data class BillingInfo(
        @Json(name = "payments")
        val payments: List<PaymentItemEntity>?,
    )
}
