/*
 * Holds an override record read from JSON. It has a required Device with a non-null program name
 * and serial number, a nullable status, and nullable created, start and stop Dates.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PeakRewardsOverrideEntity(
    @field:Json(name = "device") val device: Device,
    @field:Json(name = "status") val status: String?,
    @field:Json(name = "created") val created: Date?,
    @field:Json(name = "start") val start: Date?,
    @field:Json(name = "stop") val stop: Date?) {
    @JsonClass(generateAdapter = true)
    data class Device(
        @field:Json(name = "programName") val programName: String,
        @field:Json(name = "serialNumber") val serialNumber: String)
}
