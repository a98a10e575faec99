/*
 * Holds settings read from JSON: temp and hold must be non-null, while mode, fan and isDefaults
 * may be null.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeakRewardsSettingsEntity(
    @field:Json(name = "temp") val temp: String,
    @field:Json(name = "mode") val mode: String?,
    @field:Json(name = "fan") val fan: String?,
    @field:Json(name = "hold") val hold: Boolean,
    @field:Json(name = "isDefaults") val isDefaults: Boolean?
)
