package com.draratix.mobile.service.entity

import com.squareup.moshi.Json

/**
 * The Peak Rewards summary of premises/{premiseId}/peak: the devices and the programs they are in.
 * It has no generated adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class PeakRewardsSummaryEntity(
    @Json(name = "devices") val devices: List<Device> = emptyList(),
    @Json(name = "programs") val programs: List<Program> = emptyList(),
) {
    data class Device(
        @Json(name = "id") val id: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "type") val type: String? = null,
        @Json(name = "programIds") val programIds: List<String> = emptyList(),
    )

    data class Program(
        @Json(name = "id") val id: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "status") val status: String? = null,
    )
}
