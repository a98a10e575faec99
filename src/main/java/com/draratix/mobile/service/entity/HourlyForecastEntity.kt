/*
 * Describes the hourly forecast JSON as nested Moshi classes: a root holding properties, which
 * holds a list of periods, and each period is read by its own adapter.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Entity Model for hourly forecast
 */

@JsonClass(generateAdapter = true)
data class HourlyForecastEntity(
    @Json(name ="properties")
    val properties: Properties
) {
    @JsonClass(generateAdapter = true)
    data class Properties(
        @Json(name ="periods")
        val periods: List<Period>
    ) {
        /**
         * Only number has no default, so a period without number cannot be built; any other absent
         * field takes the value given here.
         */
        @JsonClass(generateAdapter = true)
        data class Period(
            @Json(name = "number")
            val number: Int,
            @Json(name = "temperature")
            val temperature: Double = 0.0,
            @Json(name = "shortForecast")
            val shortForecast: String = "",
            @Json(name = "isDaytime")
            val isDaytime: Boolean = true,
            @Json(name = "icon")
            val icon: String? = ""
        )
    }
}
