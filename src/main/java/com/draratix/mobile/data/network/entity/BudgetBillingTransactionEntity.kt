/*
 * Carries one confirmationNumber string, which defaults to empty when the JSON lacks it.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BudgetBillingTransactionEntity(
	@Json(name = "confirmationNumber") val confirmationNumber: String = ""
)
