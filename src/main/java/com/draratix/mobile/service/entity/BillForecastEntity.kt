/*
 * Describes a bill forecast received as JSON: billing period dates, usage and cost to date,
 * projected and baseline figures, a currency symbol and a nested utility account. Every property
 * has a default, so keys missing from the JSON take those values: 0 for the Int totals, null for
 * dates and the account, and an empty string for the nullable strings.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import java.util.Date

@JsonClass(generateAdapter = true)
data class BillForecastEntity(
    @Json(name = "errorMessage")
    val errorMessage: String? = "",
    @Json(name = "billingStartDate")
    val billingStartDate: LocalDate? = null,
    @Json(name = "billingEndDate")
    val billingEndDate: LocalDate? = null,
    @Json(name = "calculationDate")
    val calculationDate: Date? = null,
    @Json(name = "toDateUsage")
    val toDateUsage: Int = 0,
    @Json(name = "toDateCost")
    val toDateCost: Int = 0,
    @Json(name = "projectedUsage")
    val projectedUsage: Int = 0,
    @Json(name = "projectedCost")
    val projectedCost: Int = 0,
    @Json(name = "baselineUsage")
    val baselineUsage: Int = 0,
    @Json(name = "baselineCost")
    val baselineCost: Int = 0,
    @Json(name = "currencySymbol")
    val currencySymbol: String? = "",
    @Json(name = "utilityAccountDTO")
    val utilityAccount: UtilityAccountEntity? = null
) {
    /**
     * Account data read from the utilityAccountDTO key; every field is a nullable String that
     * defaults to an empty string.
     */
    @JsonClass(generateAdapter = true)
    data class UtilityAccountEntity(
        @Json(name = "id")
        val id: String? = "",
        @Json(name = "utilityAccountId")
        val utilityAccountId: String? = "",
        @Json(name = "utilityAccountId2")
        val utilityAccountId2: String? = "",
        @Json(name = "meterType")
        val meterType: String? = "",
        @Json(name = "meterUnit")
        val meterUnit: String? = ""
    )
}
