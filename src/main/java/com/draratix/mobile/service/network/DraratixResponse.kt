/*
 * Generic envelope with a required success flag, optional meta, and a nullable payload of type T
 * under data.
 */
package com.draratix.mobile.service.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DraratixResponse<T>(
    @Json(name="success") val isSuccess: Boolean,
    @Json(name="meta") val meta: Meta?,
    @Json(name="data") val data: T?,
)
