package com.draratix.mobile.service.entity

import com.squareup.moshi.Json

/**
 * The reply of an outage report (outage): its confirmation number. It has no generated
 * adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class ReportOutageTransactionEntity(
    @Json(name = "confirmationNumber") val confirmationNumber: String = "",
)
