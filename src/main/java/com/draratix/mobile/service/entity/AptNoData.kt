/*
 * Pairs a required premise ID with a suite number that defaults to an empty string.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AptNoData(
    @Json(name = "premiseID") val premiseID: String,
    @Json(name = "suiteNumber") val suiteNumber: String = ""
)
