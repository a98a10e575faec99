/*
 * Maps a JSON point response to an id, a type and a nested Properties object through
 * Moshi-generated adapters. The @id and @type keys are renamed to id and type.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoPointEntity(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "properties") val properties: Properties
) {
    /**
     * Every Properties field has a default. An absent key gives null, an empty gridId, or a zero
     * gridX or gridY.
     */
    @JsonClass(generateAdapter = true)
    data class Properties(
        @Json(name = "@id") val id: String? = null,
        @Json(name = "@type") val type: String? = null,
        @Json(name = "gridId") val gridId: String = "",
        @Json(name = "gridX") val gridX: Int = 0,
        @Json(name = "gridY") val gridY: Int = 0,
        @Json(name = "cwa") val cwa: String? = null,
        @Json(name = "radarStation") val radarStation: String? = null,
        @Json(name = "forecast") val forecast: String? = null,
        @Json(name = "forecastHourly") val forecastHourly: String? = null
    )
}
