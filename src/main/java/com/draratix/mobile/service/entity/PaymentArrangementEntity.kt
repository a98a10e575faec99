package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply of payments/arrangement: a message and the arrangements. The top level has no generated adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class PaymentArrangementEntity(
    @Json(name = "message") val message: String? = null,
    @Json(name = "arrangements") val arrangements: List<PAData> = emptyList(),
) {
    @JsonClass(generateAdapter = true)
    data class PAData(
        @Json(name = "monthlyInstallment") val monthlyInstallment: Any?,
        @Json(name = "noOfInstallmentsLeft") val noOfInstallmentsLeft: Int? = null,
        @Json(name = "numberOfInstallments") val numberOfInstallments: Int? = null,
        @Json(name = "remainingPaymentAmount") val remainingPaymentAmount: Double = 0.0,
        @Json(name = "dpaEnrollmentStatus") val dpaEnrollmentStatus: Boolean = false,
    )
}
