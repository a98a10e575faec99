/*
 * Describes an FAQ payload for one Opco: titled sections, each holding question and answer pairs.
 * No property has a default, so the adapters require every key in the JSON.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.settings.Opco

@JsonClass(generateAdapter = true)
data class BudgetBillingFAQEntity(
    @Json(name = "opco") val opco: Opco,
    @Json(name = "sections") val sections: List<Section>
) {
    @JsonClass(generateAdapter = true)
    data class Section(
        @Json(name = "title") val title: String,
        @Json(name = "questions") val questions: List<Question>
    ) {
        @JsonClass(generateAdapter = true)
        data class Question(
            @Json(name = "question") val question: String,
            @Json(name = "answer") val answer: String
        )
    }
}
