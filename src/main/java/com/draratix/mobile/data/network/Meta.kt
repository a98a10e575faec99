/*
 * Error metadata with optional code and description; context defaults to an empty string when
 * absent.
 */
package com.draratix.mobile.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(@Json(name = "code") val code: String? = null,
                @Json(name = "description") val description: String? = null, @Json(name = "context") val context: String = ""
)
