/*
 * Holds the alert list found under the "mobile" key; a missing list becomes empty, and each
 * Result's absent keys take defaults such as type "None" and order 0.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatesEntity(
    @Json(name = "mobile")
    val results: List<Result> = emptyList(),
) {
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "AlertTypeString")
        val type: String = "None",
        @Json(name = "Title")
        val title: String = "",
        @Json(name = "Message")
        val message: String = "",
        @Json(name = "Order")
        val order: Int = 0,
    )
}
