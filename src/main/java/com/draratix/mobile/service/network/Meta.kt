/*
 * Server status details: absent code and description become null, and an absent context becomes an
 * empty string.
 */
package com.draratix.mobile.service.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta (
    @Json(name="code") val code: String? = null,
    @Json(name="description") val description: String? = null,
    @Json(name = "context") val context: String = ""
)
