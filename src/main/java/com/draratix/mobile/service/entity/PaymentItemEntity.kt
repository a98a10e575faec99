/*
 * Describes one payment record in the billing list, with an amount that defaults to 0.0, an
 * optional date, a method and a status. The LocalDate field relies on the Moshi instance supplying
 * a java.time adapter.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class PaymentItemEntity(
    @Json(name = "paymentAmount")
    val paymentAmount: Double = 0.0,
    @Json(name = "paymentDate")
    val paymentDate: LocalDate?,
    @Json(name = "paymentMethod")
    val paymentMethod: String?,
    @Json(name = "status")
    val status: String?,
)
