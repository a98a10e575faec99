/*
 * Holds an account's budget-billing details as an immutable data class. Moshi reads and writes it
 * through a generated adapter, and constructor defaults fill any keys that are absent.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * Missing keys take these defaults; for example, an absent averageMonthlyBill becomes 0.00 while
 * an absent budgetBillDifference becomes null. A key sent as JSON null on a nullable property
 * stays null rather than taking the default.
 */
@JsonClass(generateAdapter = true)
data class BudgetBillingInfoEntity(
    @Json(name = "enrolled") val enrolled: Boolean = false,
    @Json(name = "averageMonthlyBill") val averageMonthlyBill: Double? = 0.00,
    @Json(name = "budgetBill") val budgetBill: Double? = 0.00,
    @Json(name = "budgetBillDifference") val budgetBillDifference: Double? = null,
    @Json(name = "budgetBillBalance") val budgetBillBalance: Double? = 0.00,
    @Json(name = "budgetBillPayoff") val budgetBillPayoff: Double? = 0.00,
    @Json(name = "programStatusCode") val programStatusCode: String? = "",
    @Json(name = "programCode") val programCode: String? = null,
    @Json(name = "programStartDate") val programStartDate: LocalDate? = null,
    @Json(name = "isBudgetBillingAvailable") val isBudgetBillingAvailable: Boolean = false,
    @Json(name = "isBudgetBillEligible") val isBudgetBillEligible: Boolean = false
) {
    /**
     * Prints enrolled under the label isEnrolled; every other property appears under its own name.
     */
    override fun toString(): String {
        return "BudgetBillingInfoEntity(" +
                "isEnrolled=$enrolled, " +
                "averageMonthlyBill=$averageMonthlyBill, " +
                "budgetBill=$budgetBill, " +
                "budgetBillDifference=$budgetBillDifference, " +
                "budgetBillBalance=$budgetBillBalance, " +
                "budgetBillPayoff=$budgetBillPayoff, " +
                "programStatusCode=$programStatusCode, " +
                "programCode=$programCode, " +
                "programStartDate=$programStartDate, " +
                "isBudgetBillingAvailable=$isBudgetBillingAvailable, " +
                "isBudgetBillEligible=$isBudgetBillEligible" +
                ")"
    }
}
