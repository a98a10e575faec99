/*
 * Models the decoded account validation result. A missing list becomes empty, a missing flag
 * becomes false, and customerName, which has no default, is null when absent. The nested Account
 * type holds per-account fields that are all nullable. The JSON key type feeds accountTypes, and
 * customerID feeds customerNumber.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
    @JsonClass(generateAdapter = true)
    data class Account(
        @Json(name = "customerID")
        val customerNumber: String?,

        @Json(name = "accountNumber")
        val accountNumber: String?,

        @Json(name = "fullAccountNumber")
        val fullAccountNumber: String?,

        @Json(name = "street")
        val street: String?,

        @Json(name = "unit")
        val unit: String?,

        @Json(name = "auid")
        val auid: String?,
    )
}
