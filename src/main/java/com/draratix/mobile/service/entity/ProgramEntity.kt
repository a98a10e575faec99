/*
 * Declares the Moshi model of a program response whose "SERInfo" object holds a list of
 * SEREventEntity results.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramEntity(@Json(name = "SERInfo") val serInfo: SERInfo) {
    @JsonClass(generateAdapter = true)
    data class SERInfo(@Json(name = "eventResults") val eventResults: List<SEREventEntity> =
                           emptyList())
}
