package com.draratix.mobile.service.entity

import com.squareup.moshi.Json

/**
 * The reply of outage/tracker: the tracked outage status and its estimated restoration time. It has
 * no generated adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class OutageTrackerData(
    @Json(name = "status") val status: String? = null,
    @Json(name = "estimatedRestorationTime") val estimatedRestorationTime: String? = null,
)
