package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The reply of usage/compare_bills: the bill difference, its analysis results and the two bills
 * compared. The top level has no generated adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class CompareBillEntity(
    @Json(name = "difference") val difference: Double = 0.0,
    @Json(name = "analysisResults") val analysisResults: List<AnalysisResult> = emptyList(),
    @Json(name = "comparedBill") val comparedBill: Usage? = null,
    @Json(name = "currentBill") val currentBill: Usage? = null,
) {
    @JsonClass(generateAdapter = true)
    data class AnalysisResult(
        @Json(name = "analysisName") val type: String = "",
        @Json(name = "costDifferenceExplained") val change: Double = 0.0,
    )
    @JsonClass(generateAdapter = true)
    data class Usage(
        @Json(name = "charges") val charges: Double = 0.0,
        @Json(name = "usage") val usage: Double = 0.0,
        @Json(name = "startDate") val startDate: Date? = null,
        @Json(name = "endDate") val endDate: Date?,
        @Json(name = "averageTemperature") val averageTemperature: Double = 0.0,
        @Json(name = "ratePlan") val ratePlan: String = "",
    ) {
        /** The days of the billing period, from its start to its end day. */
        val billingDays: Int
            get() = if (startDate == null || endDate == null) 0
                else java.util.concurrent.TimeUnit.MILLISECONDS.toDays(endDate.time - startDate.time).toInt()
    }
}
