/*
 * Models the account-lookup response: a required AccountDetails object plus a boolean flag. Both
 * levels carry a flag that defaults to false when its key is absent. @JsonClass(generateAdapter =
 * true) lets Moshi pair each class with a generated adapter.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnauthAccountLookupResponseEntity(
    @Json(name = "AccountDetails")
    val accountDetails: AccountDetails,

    @Json(name = "flagSmallCommAcctRep") val
    flagSmallCommAcctRep: Boolean = false
) {
    @JsonClass(generateAdapter = true)
    data class AccountDetails(
        @Json(name = "AccountNumber")
        val accountNumber: String,
        @Json(name = "CustomerID")
        val customerID: String?,
        @Json(name = "PastDueAmount")
        val pastDueAmount: String?,
        @Json(name = "StreetNumber")
        val streetNumber: String?,
        @Json(name = "StreetAddress")
        val streetAddress: String?,
        @Json(name = "flagSmallCommAcctRep") val
        flagSmallCommAcctRep: Boolean = false,
        val maskedAccountNumber : String?
    )
}
