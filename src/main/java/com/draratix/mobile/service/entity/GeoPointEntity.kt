/*
 * Models a point record whose id, type and properties are all required, while every field of the
 * nested Properties has a default, so any of those fields may be absent from the JSON.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoPointEntity(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "properties")val properties: Properties
){
    @JsonClass(generateAdapter = true)
    data class Properties(
        @Json(name = "@id")val id: String? = null,
        @Json(name = "@type")val type: String? = null,
        @Json(name = "gridId") val gridId: String = "",
        @Json(name = "gridX") val gridX: Int = 0,
        @Json(name = "gridY") val gridY: Int = 0,
        @Json(name = "cwa") val cwa: String? = null,
        @Json(name = "radarStation") val radarStation: String? = null,
        @Json(name = "forecast") val forecast: String?= null,
        @Json(name = "forecastHourly") val forecastHourly: String? = null

    )
}
