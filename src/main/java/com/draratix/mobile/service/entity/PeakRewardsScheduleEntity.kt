/*
 * Holds four required Period values stored under the JSON keys wake, leave, return and sleep, plus
 * an optional isDefaults flag.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeakRewardsScheduleEntity(
    @field:Json(name = "isDefaults") val isDefaults: Boolean?,
    @field:Json(name = "wake") val wakePeriod: Period,
    @field:Json(name = "leave") val leavePeriod: Period,
    @field:Json(name = "return") val returnPeriod: Period,
    @field:Json(name = "sleep") val sleepPeriod: Period) {
    /**
     * Every Period field is nullable, so an empty JSON object yields a Period of three nulls.
     */
    @JsonClass(generateAdapter = true)
    data class Period(
        @field:Json(name = "coolTemp") val coolTemp: Int?,
        @field:Json(name = "heatTemp") val heatTemp: Int?,
        @field:Json(name = "startTime") val startTime: String?)
}
