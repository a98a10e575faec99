/*
 * Holds an account lookup response that Moshi decodes through generated adapters for the outer
 * type and its nested Account rows. Absent list and flag keys become empty lists and false, so
 * callers can iterate and test them without null checks.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Some wire names differ from property names: the JSON "type" array fills accountTypes, and
 * customerName becomes null when its key is missing.
 */
@JsonClass(generateAdapter = true)
data class ValidatedAccountEntity(
    @field:Json(name = "accounts")
    val accounts: List<Account> = emptyList(),
    @field:Json(name = "type")
    val accountTypes: List<String> = emptyList(),
    @field:Json(name = "ebill")
    val isEBill: Boolean = false,
    @field:Json(name = "multipleCustomers")
    val isMultipleCustomers: Boolean = false,
    @field:Json(name = "customerName")
    val customerName: String?
) {
    /**
     * Every field is nullable with no default, so an absent or null key gives null; "customerID"
     * fills customerNumber.
     */
    @JsonClass(generateAdapter = true)
    data class Account(
        @Json(name = "auid")
        val auid: String?,
        @Json(name = "customerID")
        val customerNumber: String?,
        @Json(name = "accountNumber")
        val accountNumber: String?,
        @Json(name = "fullAccountNumber")
        val fullAccountNumber: String?,
        @Json(name = "street")
        val street: String?,
        @Json(name = "unit")
        val unit: String?
    )
}
