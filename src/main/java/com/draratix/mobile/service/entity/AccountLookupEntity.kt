/*
 * Reads an account lookup reply that holds one AccountDetails block of optional strings.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * If the AccountDetails key is missing, the default empty block is used, so each field reads as
 * null while the block itself is never null.
 */
@JsonClass(generateAdapter = true)
data class AccountLookupEntity(
    @Json(name = "AccountDetails") val accountDetails: AccountDetails = AccountDetails(),
) {
    @JsonClass(generateAdapter = true)
    data class AccountDetails(
        @Json(name = "AccountNumber") val accountNumber: String? = null,
        @Json(name = "CustomerID") val customerId: String? = null,
        @Json(name = "StreetNumber") val streetNumber: String? = null,
        @Json(name = "StreetAddress") val streetAddress: String? = null,
        @Json(name = "ApartmentUnitNumber") val apartmentUnitNumber: String? = null,
    )
}
