/*
 * Generic API envelope: a required success flag, optional meta details and an optional payload of
 * type T.
 */
package com.draratix.mobile.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DraratixResponse<T>(@Json(name = "success") val isSuccess: Boolean,
                             @Json(name = "meta") val meta: Meta?,
                             @Json(name = "data") val data: T?
)
