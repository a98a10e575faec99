package com.draratix.mobile.service.entity

import com.squareup.moshi.Json

/**
 * The reply of a scheduled payment (payments/schedule): its confirmation number. It has no generated
 * adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class ScheduledPaymentEntity(
    @Json(name = "confirmationNumber") val confirmationNumber: String = "",
)
