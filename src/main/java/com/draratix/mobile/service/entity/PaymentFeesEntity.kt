/*
 * Describes fee details for one payment, with required amounts and method and optional
 * convenience-fee data.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentFeesEntity(
  @Json(name = "paymentAmount")
  val paymentAmount: Float,
  @Json(name = "convenienceFee")
  val convenienceFee: Float?,
  @Json(name = "convenienceFeeCategoryCode")
  val convenienceFeeCategory: String?,
  @Json(name = "convenienceFeePercent")
  val convenienceFeePercent: Float?,
  @Json(name = "totalAmount")
  val totalAmount: Float,
  @Json(name = "paymentMethod")
  val paymentMethodType: String
)
