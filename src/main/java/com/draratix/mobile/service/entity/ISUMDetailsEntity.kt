/*
 * Models the start, stop and move service details as one JSON tree. The outer object wraps a
 * single StartStopMoveDetails, which holds the customer's identity and contact data, the start and
 * stop addresses and dates, and the list of service agreements. Every class here gets a generated
 * Moshi adapter. ServiceLists is also the entry type of MoveServiceDetailsRequestEntity's
 * serviceLists, so one entry type serves both shapes. Dates stay raw strings and nothing here
 * parses them.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * startStopMoveDetails has no default, so a reply that lacks the StartStopMoveDetails key, or has
 * it null, fails to parse with a JsonDataException. isVerificationRequired falls back to false
 * when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class ISUMDetailsEntity(
    @Json(name = "StartStopMoveDetails") val startStopMoveDetails: ISUMDetailsEntity.StartStopMoveDetails,
    @Json(name = "isVerificationReqd") val isVerificationRequired: Boolean = false,
) {
    /**
     * One service agreement. Stop, ServiceAgreementID, Type, SAType, SAStatus, ServicePointID,
     * Location and HasError are required, and a missing or null value throws on read. The Any?
     * fields take whatever JSON the server sends, so check their runtime type (String, Double,
     * Boolean, Map or List) before use.
     */
    @JsonClass(generateAdapter = true)
    data class ServiceLists(
        @Json(name = "Stop") val stop: Boolean,
        @Json(name = "ServiceAgreementID") val serviceAgreementID: String,
        @Json(name = "Type") val type: String,
        @Json(name = "SAType") val sAType: String,
        @Json(name = "SAStatus") val sAStatus: String,
        @Json(name = "SAEndDate") val sAEndDate: Any? = null,
        @Json(name = "ServicePointID") val servicePointID: String,
        @Json(name = "Location") val location: String,
        @Json(name = "AppointmentEnd") val appointmentEnd: Any? = null,
        @Json(name = "AppointmentStart") val appointmentStart: Any? = null,
        @Json(name = "ErrorMessage") val errorMessage: Any? = null,
        @Json(name = "HasError") val hasError: Boolean,
        @Json(name = "ConfirmationMessage") val confirmationMessage: Any? = null,
    )
    /**
     * Every field is optional. Strings and nested objects default to null, flags to false, lists
     * to empty, and RentOwn to an empty string. SelectedStopServicePoints holds plain strings and
     * is kept apart from the full ServiceLists entries.
     */
    @JsonClass(generateAdapter = true)
    data class StartStopMoveDetails(
        @Json(name = "AccountNumber") val accountNumber: String? = null,
        @Json(name = "CustomerID") val customerId: String? = null,
        @Json(name = "EmailAddress") val emailAddress: String? = null,
        @Json(name = "CreateOnlineProfile") val createProfile: Boolean = false,
        @Json(name = "PrimaryCustPersIdentification") val customerInfo: CustomerInfo? = null,
        @Json(name = "PrimaryCustInformation") val primaryCustInformation: CustomerInformation? = null,
        @Json(name = "StartServiceDate") val startServiceDate: String? = null,
        @Json(name = "StopServiceDate") val stopServiceDate: String? = null,
        @Json(name = "StartServiceAddress") val startServiceAddress: ServiceAddress? = null,
        @Json(name = "StopServiceAddress") val stopServiceAddress: ServiceAddress? = null,
        @Json(name = "RentOwn") val rentOrOwn: String = "",
        @Json(name = "PremiseOccupied") val premiseOccupied: Boolean = false,
        @Json(name = "RCDStopCapable") val isRCDStopCapable: Boolean = false,
        @Json(name = "RequestCourtesyCall") val requestCourtesyCall: Boolean = false,
        @Json(name = "SelectedStopServicePoints") val selectedStopServicePoints: List<String> = emptyList(),
        @Json(name = "ServiceLists") val serviceLists: List<ServiceLists> = emptyList(),
    ) {
        // Each field defaults to an empty string when its key is missing. An explicit JSON null
        // still throws, because every type here is non-null.
        @JsonClass(generateAdapter = true)
        data class CustomerInfo(
            @Json(name = "SSNNumber") val ssn: String = "",
            @Json(name = "DateOfBirth") val dateOfBirth: String = "",
            @Json(name = "EmploymentStatus") val employmentStatus: String = "",
            @Json(name = "DriverLicenseNumber") val driversLicense: String = "",
        )
        // useAltBillingAddress is a flag of its own, and a BillingAddress being present does not
        // set it.
        @JsonClass(generateAdapter = true)
        data class CustomerInformation(
            @Json(name = "FirstName") val firstName: String? = null,
            @Json(name = "LastName") val lastName: String? = null,
            @Json(name = "Address") val address: String? = null,
            @Json(name = "City") val city: String? = null,
            @Json(name = "State") val state: String? = null,
            @Json(name = "ZipCode") val zipCode: String? = null,
            @Json(name = "Email") val email: String? = null,
            @Json(name = "ContactPhoneNo") val contactPhoneNo: String? = null,
            @Json(name = "ContactPhoneNoType") val contactPhoneNoType: String? = null,
            @Json(name = "AltContactPhoneNo") val altContactPhoneNo: String? = null,
            @Json(name = "BillingAddress") val billingAddress: BillingAddress? = null,
            @Json(name = "UseAltBillingAddress") val useAltBillingAddress: Boolean = false,
        ) {
            @JsonClass(generateAdapter = true)
            data class BillingAddress(
                @Json(name = "StreetName") val streetName: String? = null,
                @Json(name = "ApartmentUnitNo") val apartmentUnitNo: String? = null,
                @Json(name = "City") val city: String? = null,
                @Json(name = "State") val state: String? = null,
                @Json(name = "ZipCode") val zipCode: String? = null,
            )
        }
        // Serves as both the start and the stop address. Its AccountNumber, CustomerID and
        // PremiseID sit on the address itself, apart from the top-level AccountNumber and
        // CustomerID.
        @JsonClass(generateAdapter = true)
        data class ServiceAddress(
            @Json(name = "HouseNo") val houseNo: String? = null,
            @Json(name = "StreetName") val streetName: String? = null,
            @Json(name = "ApartmentUnitNo") val apartmentUnitNo: String? = null,
            @Json(name = "City") val city: String? = null,
            @Json(name = "State") val state: String? = null,
            @Json(name = "Country") val country: String? = null,
            @Json(name = "ZipCode") val zipCode: String? = null,
            @Json(name = "AccountNumber") val accountNumber: String? = null,
            @Json(name = "CustomerID") val customerID: String? = null,
            @Json(name = "PremiseID") val premiseID: String? = null,
            @Json(name = "BuildingMrID") val buildingMrID: String? = null,
            @Json(name = "PremiseOrganization") val premiseOrganization: String? = null,
        )
    }
}
