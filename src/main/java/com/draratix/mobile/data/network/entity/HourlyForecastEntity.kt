/*
 * Declares the shape of the hourly forecast response: an object holding properties, which holds a
 * list of periods. JsonClass asks Moshi for adapters. In Period only number lacks a default, so
 * absent keys fall back to 0.0, "", true or "".
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HourlyForecastEntity(
    @Json(name = "properties") val properties: Properties,
) {
    @JsonClass(generateAdapter = true)
    data class Properties(
        @Json(name = "periods") val periods: List<Period>

    ) {
        @JsonClass(generateAdapter = true)
        data class Period(
            @Json(name ="number") val number: Int,
            @Json(name = "temperature") val temperature: Double = 0.0,
            @Json(name = "shortForecast") val shortForecast: String = "",
            @Json(name = "isDaytime") val isDaytime: Boolean = true,
            @Json(name = "icon") val icon: String? = ""
        )
    }
}
