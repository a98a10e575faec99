/*
 * Holds one payment record mapped to JSON; paymentAmount falls back to 0.0 when absent, while
 * date, method and status may be null.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class PaymentItemEntity(
    @Json(name = "paymentAmount") val paymentAmount: Double = 0.0,
    @Json(name = "paymentDate") val paymentDate: LocalDate?,
    @Json(name = "paymentMethod") val paymentMethod: String?,
    @Json(name = "status") val status: String?
)
