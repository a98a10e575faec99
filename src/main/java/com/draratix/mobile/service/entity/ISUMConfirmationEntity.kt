/*
 * Maps a confirmation reply, whose JSON keys mix capitalised and camel-case names, to a Kotlin
 * data class with a nested address type used for both the final bill and the stop address.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * finalBillEmail is the only field that is both non-nullable and without a default, so a null or
 * missing value for it cannot produce an instance.
 */
@JsonClass(generateAdapter = true)
data class ISUMConfirmationEntity(
    @Json(name = "IsManualCallResult") val isManualCallResult: Boolean?,
    @Json(name = "ConfirmationMessage")  val confirmationMessage: String?,
    @Json(name = "finalBillEmail") val finalBillEmail: String,
    @Json(name = "HasError")  val hasError: Boolean? = false,
    @Json(name = "isResolved")  val isResolved: Boolean? = false,
    @Json(name = "ErrorMessage")  val errorMessage: String? = null,
    @Json(name = "accountNumber")  val accountNumber: String? = null,
    @Json(name = "appointmentRequested") val appointmentRequested : Boolean? =  false,
    @Json(name = "stopDate") val stopDate: String? =  null,
    @Json(name = "finalBillAddress") val finalBillAddress: Address? =  null,
    @Json(name = "stopAddress") val stopAddress: Address? =  null


) {
    /**
     * Every address field is nullable with a null default, so an empty JSON object yields an
     * Address with all fields null.
     */
    @JsonClass(generateAdapter = true)
    data class Address(
        @Json(name = "StreetName") val streetName: String? = null,
        @Json(name = "City") val city: String? = null,
        @Json(name = "State") val state: String? = null,
        @Json(name = "Country") val country: String? = null,
        @Json(name = "ZipCode") val zipCode: String? =  null,
        @Json(name = "PremiseID") val premiseID: String? =  null,
        @Json(name = "AccountNumber") val accountNumber: String? =  null
    )
}
