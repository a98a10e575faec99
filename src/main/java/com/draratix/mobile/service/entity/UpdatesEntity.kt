/*
 * Describes a JSON response holding a list of entries under "mobile"; each entry has a type,
 * title, message and order, and every field has a default used when its key is absent.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatesEntity(
    @Json(name = "mobile")
    val results: List<Result> = listOf()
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
