/*
 * One meter: its id, its type and its residential flag, all three required on read.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeterInfo(
    @Json(name = "meterID") val meterID: String,
    @Json(name = "meterType") val meterType: String,
    @Json(name = "isResidential") val isResidential: Boolean,
)
