/*
 * Holds a payment-extension reply: eligibility flag, extended due date, amount, error code and
 * arrangement status.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Every property has a default, so DueDateExtensionEntityJsonAdapter can fill any absent key
 * through the defaults constructor.
 */
@JsonClass(generateAdapter = true)
data class DueDateExtensionEntity(
        @Json(name = "isPaymentExtensionEligible")
    val isPaymentExtensionEligible: Boolean = false,
        @Json(name = "extendedDueDate")
    val extendedDueDate: Date? = null,
        @Json(name = "extensionDueAmt")
    val extensionDueAmt: Double? = 0.0,
        @Json(name = "errorCode")
    val errorCode: String = "",
        @Json(name = "collectionArrangementStatus")
    val collectionArrangementStatus: String? = ""
)
