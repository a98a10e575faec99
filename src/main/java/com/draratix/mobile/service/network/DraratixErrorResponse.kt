/*
 * Holds an error reply: a required success flag plus optional meta, under the JSON keys success
 * and meta.
 */
package com.draratix.mobile.service.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DraratixErrorResponse(
    @Json(name="success") val isSuccess: Boolean,
    @Json(name="meta") val meta: Meta?,
)
