package com.draratix.mobile.service.entity

import com.squareup.moshi.Json

/**
 * The reply of a paperless billing enrollment change (billing/paperless): its confirmation number. It has no generated
 * adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class PaperlessBillingTransactionEntity(
    @Json(name = "confirmationNumber") val confirmationNumber: String = "",
)
