/*
 * Models the JSON of a move service request. The outer object wraps one StartStopMoveDetails,
 * which holds the customer's contact and identity data, the stop and start addresses with their
 * dates, the rent-or-own answers, the seamless-transfer flag with its payload, and the service
 * agreement entries. Those entries reuse ISUMDetailsEntity.ServiceLists, so entries of that type
 * fit here without conversion. A start address can carry MeterInfo entries. Every nested class
 * gets a generated Moshi adapter.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * startStopMoveDetails is required, so reading JSON without it, or with it null, throws a
 * JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class MoveServiceDetailsRequestEntity(
    @Json(name = "StartStopMoveDetails") val startStopMoveDetails: MoveServiceDetailsRequestEntity.StartStopMoveDetails,
) {
    /**
     * There are three rent-or-own fields: StartRentOwn, StopRentOwn and the general RentOwn, each
     * optional and independent of the others. SeamlessFlag and queryStartPayload are separate
     * values, so setting one does not fill the other. Booleans left at their defaults are written
     * as false and lists as [], since non-null values are always written.
     */
    @JsonClass(generateAdapter = true)
    data class StartStopMoveDetails(
        @Json(name = "AccountNumber") val accountNumber: String? = null,
        @Json(name = "EmailAddress") val emailAddress: String? = null,
        @Json(name = "StopServiceAddress") val stopServiceAddress: StopServiceAddress? = null,
        @Json(name = "StartServiceAddress") val startServiceAddress: StartServiceAddress? = null,
        @Json(name = "StopServiceDate") val stopServiceDate: String? = null,
        @Json(name = "StartServiceDate") val startServiceDate: String? = null,
        @Json(name = "StartRentOwn") val startRentOwn: String? = null,
        @Json(name = "StopRentOwn") val stopRentOwn: String? = null,
        @Json(name = "RentOwn") val rentOwn: String? = null,
        @Json(name = "SeamlessFlag") val isSeamlessTransfer: Boolean = false,
        @Json(name = "queryStartPayload") val seamlessData: SeamlessWrapper? = null,
        @Json(name = "PrimaryCustInformation") val primaryCustInformation: PrimaryCustInformation? = null,
        @Json(name = "PrimaryCustPersIdentification") val primaryCustPersIdentification: PrimaryCustPersIdentification? = null,
        @Json(name = "RCDStopCapable") val isRCDStopCapable: Boolean = false,
        @Json(name = "CreateOnlineProfile") val createOnlineProfile: Boolean = false,
        @Json(name = "SelectedStopServicePoints") val selectedStopServicePoints: List<String> = emptyList(),
        @Json(name = "ServiceLists") val serviceLists: List<ISUMDetailsEntity.ServiceLists> = emptyList(),
    ) {
        // ContactPhoneNoType and AltContactPhoneNoType pair with the two phone numbers.
        // PriorAddress carries only a street name.
        @JsonClass(generateAdapter = true)
        data class PrimaryCustInformation(
            @Json(name = "FirstName") val firstName: String? = null,
            @Json(name = "LastName") val lastName: String? = null,
            @Json(name = "Email") val email: String? = null,
            @Json(name = "ContactPhoneNo") val contactPhoneNo: String? = null,
            @Json(name = "Address") val address: String? = null,
            @Json(name = "City") val city: String? = null,
            @Json(name = "StreetName") val streetName: String? = null,
            @Json(name = "State") val state: String? = null,
            @Json(name = "ZipCode") val zipCode: String? = null,
            @Json(name = "ContactPhoneExt") val contactPhoneExt: String? = null,
            @Json(name = "ContactPhoneNoType") val contactPhoneNoType: String? = null,
            @Json(name = "AltContactPhoneNo") val altContactPhoneNo: String? = null,
            @Json(name = "AltContactPhoneNoType") val altContactPhoneNoType: String? = null,
            @Json(name = "BillingAddress") val billingAddress: BillingAddress? = null,
            @Json(name = "UseAltBillingAddress") val useAltBillingAddress: Boolean = false,
            @Json(name = "PriorAddress") val priorAddress: PriorAddress? = null,
        ) {
            /**
             * Has the same five fields and JSON names as ISUMDetailsEntity's BillingAddress but is
             * a distinct class, so converting between the two needs a field-by-field mapping.
             */
            @JsonClass(generateAdapter = true)
            data class BillingAddress(
                @Json(name = "StreetName") val streetName: String? = null,
                @Json(name = "ApartmentUnitNo") val apartmentUnitNo: String? = null,
                @Json(name = "City") val city: String? = null,
                @Json(name = "State") val state: String? = null,
                @Json(name = "ZipCode") val zipCode: String? = null,
            )
            @JsonClass(generateAdapter = true)
            data class PriorAddress(
                @Json(name = "StreetName") val streetName: String? = null,
            )
        }
        // The Json names, not the Kotlin names, set the keys, so stateOfIssueDriverLicense is read
        // and written under StateOfIssueDriverLincense exactly as typed. Every field is a nullable
        // string.
        @JsonClass(generateAdapter = true)
        data class PrimaryCustPersIdentification(
            @Json(name = "DateOfBirth") val dateOfBirth: String? = null,
            @Json(name = "SSNNumber") val ssnNumber: String? = null,
            @Json(name = "EmploymentStatus") val employmentStatus: String? = null,
            @Json(name = "DriverLicenseNumber") val driverLicenseNumber: String? = null,
            @Json(name = "StateOfIssueDriverLincense") val stateOfIssueDriverLicense: String? = null,
        )
        // Wraps the seamless-transfer payload sent under queryStartPayload. Its inner SeamlessData
        // sits under StartServiceResultForSecondStep, next to an optional Noun string.
        @JsonClass(generateAdapter = true)
        data class SeamlessWrapper(
            @Json(name = "StartServiceResultForSecondStep") val wrapper: MoveServiceDetailsRequestEntity.StartStopMoveDetails.SeamlessWrapper.SeamlessData? = null,
            @Json(name = "Noun") val noun: String? = null,
        ) {
            /**
             * Every flag defaults to false, so a partly filled payload still writes all three
             * flags.
             */
            @JsonClass(generateAdapter = true)
            data class SeamlessData(
                @Json(name = "ServiceOrderID") val serviceOrderID: String? = null,
                @Json(name = "PackageID") val packageID: String? = null,
                @Json(name = "RCDCapable") val rcdCapable: Boolean = false,
                @Json(name = "ServiceOff") val serviceOff: Boolean = false,
                @Json(name = "AppointmentRequired") val appointmentRequired: Boolean = false,
            )
        }
        // meterInfo defaults to null rather than to an empty list. Null means no meter list was
        // given, while an empty list is a separate, explicit value. Each MeterInfo entry needs all
        // three of its fields to be read back.
        @JsonClass(generateAdapter = true)
        data class StartServiceAddress(
            @Json(name = "StreetName") val streetName: String? = null,
            @Json(name = "City") val city: String? = null,
            @Json(name = "State") val state: String? = null,
            @Json(name = "Country") val country: String? = null,
            @Json(name = "ZipCode") val zipCode: String? = null,
            @Json(name = "AccountNumber") val accountNumber: String? = null,
            @Json(name = "CustomerID") val customerID: String? = null,
            @Json(name = "PremiseID") val premiseID: String? = null,
            @Json(name = "ApartmentUnitNo") val apartmentUnitNo: String? = null,
            @Json(name = "ServiceType") val serviceType: String? = null,
            @Json(name = "HouseNo") val houseNo: String? = null,
            @Json(name = "meterInfo") val meterInfo: List<MeterInfo>? = null,
        )
        // Unlike StartServiceAddress, it has a free-form Address line and no house or unit number.
        @JsonClass(generateAdapter = true)
        data class StopServiceAddress(
            @Json(name = "Address") val address: String? = null,
            @Json(name = "StreetName") val streetName: String? = null,
            @Json(name = "City") val city: String? = null,
            @Json(name = "State") val state: String? = null,
            @Json(name = "Country") val country: String? = null,
            @Json(name = "ZipCode") val zipCode: String? = null,
            @Json(name = "PremiseID") val premiseID: String? = null,
            @Json(name = "AccountNumber") val accountNumber: String? = null,
        )
    }
}
