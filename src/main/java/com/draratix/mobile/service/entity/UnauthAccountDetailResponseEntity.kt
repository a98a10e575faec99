/*
 * Models an account detail reply: address parts, a long run of account flags, and optional
 * customer and billing blocks. Strings default to empty and most flags to null, so callers see
 * empty text for a missing string but must handle three states for most flags. CustomerInfo and
 * BillingInfo have required fields inside, so either block, once present, must be complete to
 * parse.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Boolean? flags read as true, false or null, with null for an absent key. isSupplier,
 * hasElectricSupplier and hasGasSupplier are plain Booleans that fall back to false. A JSON null
 * for any non-null String field throws instead of taking the empty default.
 */
@JsonClass(generateAdapter = true)
data class UnauthAccountDetailResponseEntity(
    @Json(name = "CustomerInfo") val customerInfo: UnauthAccountDetailResponseEntity.CustomerInfo? = null,
    @Json(name = "addressLine") val addressLine: String = "",
    @Json(name = "street") val street: String = "",
    @Json(name = "city") val city: String = "",
    @Json(name = "state") val state: String = "",
    @Json(name = "zipCode") val zipCode: String = "",
    @Json(name = "buildingNumber") val buildingNumber: String = "",
    @Json(name = "premiseNumber") val premiseNumber: String = "",
    @Json(name = "isResidential") val isResidential: Boolean? = null,
    @Json(name = "isPasswordProtected") val isPasswordProtected: Boolean? = null,
    @Json(name = "isGasOnly") val isGasOnly: Boolean? = null,
    @Json(name = "status") val status: String = "",
    @Json(name = "isFinaled") val isFinaled: Boolean? = null,
    @Json(name = "serviceType") val serviceType: String = "",
    @Json(name = "isCutOutNonPay") val isCutOutNonPay: Boolean? = null,
    @Json(name = "isCutOutIssued") val isCutOutIssued: Boolean? = null,
    @Json(name = "isCutOutDispatched") val isCutOutDispatched: Boolean? = null,
    @Json(name = "serviceAgreementCount") val serviceAgreementCount: Int? = null,
    @Json(name = "isSupplier") val isSupplier: Boolean = false,
    @Json(name = "hasElectricSupplier") val hasElectricSupplier: Boolean = false,
    @Json(name = "hasGasSupplier") val hasGasSupplier: Boolean = false,
    @Json(name = "isCashOnly") val isCashOnly: Boolean? = null,
    @Json(name = "isAutoPay") val isAutoPay: Boolean? = null,
    @Json(name = "isAutoPayEligible") val isAutoPayEligible: Boolean? = null,
    @Json(name = "isBGEasy") val isBGEasy: Boolean? = null,
    @Json(name = "isEBillEligible") val isEBillEligible: Boolean? = null,
    @Json(name = "isEBillEnrollment") val isEBillEnrollment: Boolean? = null,
    @Json(name = "isBudgetBill") val isBudgetBill: Boolean? = null,
    @Json(name = "isBudgetBillEligible") val isBudgetBillEligible: Boolean? = null,
    @Json(name = "isNetMetering") val isNetMetering: Boolean? = null,
    @Json(name = "BillingInfo") val billingInfo: UnauthAccountDetailResponseEntity.BillingInfo? = null,
) {
    // convenienceFee, pastDueAmount, currentDueAmount and remainingBalanceDue are required.
    // payments is an Array, so the data class's equals and hashCode compare it by identity rather
    // than by its contents.
    @JsonClass(generateAdapter = true)
    data class BillingInfo(
        @Json(name = "convenienceFee") val convenienceFee: Double,
        @Json(name = "pastDueAmount") val pastDueAmount: Double,
        @Json(name = "currentDueAmount") val currentDueAmount: Double,
        @Json(name = "dueByDate") val dueByDate: String? = null,
        @Json(name = "remainingBalanceDue") val remainingBalanceDue: Double,
        @Json(name = "payments") val payments: Array<String> = emptyArray(),
    )
    // phoneInfo has no default, so a CustomerInfo without PhoneInfo fails to parse.
    @JsonClass(generateAdapter = true)
    data class CustomerInfo(
        @Json(name = "number") val number: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "firstName") val firstName: String = "",
        @Json(name = "lastName") val lastName: String = "",
        @Json(name = "nameCompressed") val nameCompressed: String = "",
        @Json(name = "emailAddress") val emailAddress: String = "",
        @Json(name = "customerType") val customerType: String = "",
        @Json(name = "PhoneInfo") val phoneInfo: UnauthAccountDetailResponseEntity.CustomerInfo.PhoneInfo,
    ) {
        /**
         * alternatePhoneNumber is nullable with no default, so a missing key reads as null.
         */
        @JsonClass(generateAdapter = true)
        data class PhoneInfo(
            @Json(name = "primaryPhoneNumber") val primaryPhoneNumber: String = "",
            @Json(name = "alternatePhoneNumber") val alternatePhoneNumber: String?,
        )
    }
}
