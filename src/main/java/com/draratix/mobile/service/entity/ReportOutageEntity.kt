/*
 * Declares the Moshi model for an outage report. It maps snake_case JSON keys such as
 * "outage_issue" and "location_id" onto Kotlin property names.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "phone", "outage_issue" and "ext" default to an empty string, and the remaining fields default
 * to null. issue is the only non-nullable property.
 */
@JsonClass(generateAdapter = true)
data class ReportOutageEntity(@Json(name = "phone") val unformattedPhoneNumber: String? = "",
                              @Json(name = "outage_issue") val issue: String = "",
                              @Json(name = "auid") val auid: String? = null,
                              @Json(name = "ext") val phoneExtension: String? = "",
                              @Json(name = "location_id") val premiseId: String? = null,
                              @Json(name = "account_number") val accountNumber: String? = null,
                              @Json(name = "unusual") val isUnusual: String? = null,
                              @Json(name = "unusual_specify") val unusualMessage: String? =
                                  null)
