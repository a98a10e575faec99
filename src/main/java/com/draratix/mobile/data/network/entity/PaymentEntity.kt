/*
 * Holds a payment response: an e-bill eligibility flag that falls back to false when the JSON
 * omits it, and a nullable BillingInfo wrapping a nullable list of payment items.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class PaymentEntity(
    @Json(name = "isEBillEligible")
    val isEBillEligible: Boolean = false,
    @Json(name = "BillingInfo")
    val billingInfo: BillingInfo?
) {

    override fun toString(): String =
        "PaymentEntity(isEBillEligible=${isEBillEligible}, billingInfo=${billingInfo})"

    @JsonClass(
        generateAdapter = true
    )
    data class BillingInfo(
        @Json(name = "payments")
        val payments: List<PaymentItemEntity>?
    ) {
        override fun toString(): String = "BillingInfo(payments=${payments})"
    }
}
