/*
 * Models a move confirmation reply: a confirmation number and three address objects, each optional
 * and each its own class with its own set of fields. The start address splits out a house number
 * and a country. The stop address has a single Address line plus premise and account ids. The
 * billing address has none of those.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply of service/residential/move: the confirmation number and the addresses of the move.
 * The top level has no generated adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class MoveServiceConfirmationEntity(
    @Json(name = "ConfirmationNumber") val confirmationNumber: String? = null,
    @Json(name = "StopServiceAddress") val stopServiceAddress: StopServiceAddress? = null,
    @Json(name = "StartServiceAddress") val startServiceAddress: StartServiceAddress? = null,
    @Json(name = "BillingAddress") val billingAddress: BillingAddress? = null,
) {
    /**
     * Every field is optional, so a reply may leave out any part and the rest still parses.
     */
    @JsonClass(generateAdapter = true)
    data class BillingAddress(
        @Json(name = "StreetName") val streetName: String? = null,
        @Json(name = "ApartmentUnitNo") val apartmentUnitNo: String? = null,
        @Json(name = "City") val city: String? = null,
        @Json(name = "State") val state: String? = null,
        @Json(name = "ZipCode") val zipCode: String? = null,
    )
    /**
     * HouseNo and StreetName are separate here, unlike the single Address line of the stop
     * address.
     */
    @JsonClass(generateAdapter = true)
    data class StartServiceAddress(
        @Json(name = "StreetName") val streetName: String? = null,
        @Json(name = "ApartmentUnitNo") val apartmentUnitNo: String? = null,
        @Json(name = "HouseNo") val houseNo: String? = null,
        @Json(name = "City") val city: String? = null,
        @Json(name = "ZipCode") val zipCode: String? = null,
        @Json(name = "State") val state: String? = null,
        @Json(name = "Country") val country: String? = null,
    )
    /**
     * A StopServiceAddress that is present but empty reads as an object whose fields are all null.
     */
    @JsonClass(generateAdapter = true)
    data class StopServiceAddress(
        @Json(name = "Address") val address: String? = null,
        @Json(name = "StreetName") val streetName: String? = null,
        @Json(name = "City") val city: String? = null,
        @Json(name = "State") val state: String? = null,
        @Json(name = "ZipCode") val zipCode: String? = null,
        @Json(name = "PremiseID") val premiseId: String? = null,
        @Json(name = "AccountNumber") val accountNumber: String? = null,
    )
}
