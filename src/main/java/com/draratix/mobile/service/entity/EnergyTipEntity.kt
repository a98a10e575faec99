/*
 * Holds one energy tip: a defaulted title plus nullable image and shortBody without defaults.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnergyTipEntity(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image")
    val image: String?,
    @Json(name = "shortBody")
    val shortBody: String?
)
