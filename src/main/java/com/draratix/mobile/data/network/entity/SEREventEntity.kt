package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json

/**
 * One Smart Energy Rewards event of SERInfo.eventResults, with the fields the account mapping reads.
 * It has no generated adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class SEREventEntity(
    @Json(name = "eventId") val eventId: String? = null,
    @Json(name = "eventDate") val eventDate: String? = null,
    @Json(name = "startTime") val startTime: String? = null,
    @Json(name = "endTime") val endTime: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "savings") val savings: Double? = null,
)
