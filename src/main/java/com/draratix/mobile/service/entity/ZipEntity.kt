/*
 * Reads a reply with one optional flag, which is null when its key is missing.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZipEntity(
    @Json(name = "isValidZipCode") val isValidZipCode: Boolean? = null,
)
