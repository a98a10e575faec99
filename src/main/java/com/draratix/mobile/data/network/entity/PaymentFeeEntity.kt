/*
 * Describes the fee quote for a payment: paymentAmount, totalAmount and the payment method are
 * required, while the convenience fee, its percent and its category code may be null. Two
 * properties use other JSON names: convenienceFeeCategoryCode and paymentMethod.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentFeeEntity(
    @Json(name = "paymentAmount")
    val paymentAmount: Double,
    @Json(name = "convenienceFee")
    val convenienceFee: Double?,
    @Json(name = "convenienceFeeCategoryCode")
    val convenienceFeeCategory: String?,
    @Json(name = "convenienceFeePercent")
    val convenienceFeePercent: Double?,
    @Json(name = "totalAmount")
    val totalAmount: Double,
    @Json(name = "paymentMethod")
    val paymentMethodType: String
) {

    override fun toString(): String {
        return "PaymentFeeEntity(paymentAmount=" +
                "$paymentAmount, convenienceFee=$convenienceFee" +
                ", convenienceFeeCategory=$convenienceFeeCategory" +
                ", convenienceFeePercent=$convenienceFeePercent, " +
                "totalAmount=$totalAmount, paymentMethodType=$paymentMethodType" + ")"
    }
}
