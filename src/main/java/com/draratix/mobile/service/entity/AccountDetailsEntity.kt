/*
 * Moshi reads the top level reflectively, and every constructor parameter has a default, so any
 * key, or all of them, may be absent. Absent strings, lists and nested objects become null, flags
 * become false, and CustomerInfo becomes an empty object. Several keys land under other names:
 * isEBillEligible fills paperless, isEBillEnrollment fills ebillEnrolled, isFinaled fills
 * finalBilled and isDefaultProfile fills defaultAccount. The nested classes keep their own rules:
 * BillingInfo requires its payments, while CustomerInfo, PhoneInfo and SERInfo default every
 * field.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * The account details of the callback stack (GET auth/accounts/{accountId}). The top level has no
 * generated adapter, so Moshi reads it through KotlinJsonAdapterFactory; its fields are the ones
 * the account mapping reads. The nested classes are written from their adapters.
 */
data class AccountDetailsEntity(
    @Json(name = "accountNumber") val accountNumber: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "serviceType") val serviceType: String? = null,
    @Json(name = "companyCode") val companyCode: String? = null,
    @Json(name = "accountNickname") val nickname: String? = null,
    @Json(name = "accountStatus") val accountStatus: String? = null,
    @Json(name = "premiseNumber") val premiseNumber: String? = null,
    @Json(name = "releaseOfInformation") val releaseOfInformation: String? = null,
    @Json(name = "electricChoiceID") val electricChoiceId: String? = null,
    @Json(name = "gasChoiceID") val gasChoiceId: String? = null,
    @Json(name = "meterNumber") val meterNumber: String? = null,
    @Json(name = "flag") val flag: Boolean? = null,
    @Json(name = "ami") val ami: Boolean = false,
    @Json(name = "autoPay") val autoPay: Boolean = false,
    @Json(name = "isBudgetBill") val budgetBilling: Boolean = false,
    @Json(name = "isBudgetBillEligible") val budgetBillingEligible: Boolean = false,
    @Json(name = "canReportOutage") val canReportOutage: Boolean = false,
    @Json(name = "cashOnly") val cashOnly: Boolean = false,
    @Json(name = "collections") val collections: Boolean = false,
    @Json(name = "isDefaultProfile") val defaultAccount: Boolean = false,
    @Json(name = "deferredPayment") val deferredPayment: Boolean = false,
    @Json(name = "disconnectNotice") val disconnectNotice: Boolean = false,
    @Json(name = "dueDateExtensionEligible") val dueDateExtensionEligible: Boolean = false,
    @Json(name = "isEBillEnrollment") val ebillEnrolled: Boolean = false,
    @Json(name = "electricService") val electricService: Boolean = false,
    @Json(name = "electricVehicle") val electricVehicle: Boolean = false,
    @Json(name = "emailAlerts") val emailAlerts: Boolean = false,
    @Json(name = "energyAssistance") val energyAssistance: Boolean = false,
    @Json(name = "isFinaled") val finalBilled: Boolean = false,
    @Json(name = "gasService") val gasService: Boolean = false,
    @Json(name = "highBillAlerts") val highBillAlerts: Boolean = false,
    @Json(name = "lowIncome") val lowIncome: Boolean = false,
    @Json(name = "medicalCertified") val medicalCertified: Boolean = false,
    @Json(name = "moveServiceEligible") val moveServiceEligible: Boolean = false,
    @Json(name = "multiPremise") val multiPremise: Boolean = false,
    @Json(name = "netMetering") val netMetering: Boolean = false,
    @Json(name = "outageAlerts") val outageAlerts: Boolean = false,
    @Json(name = "isEBillEligible") val paperless: Boolean = false,
    @Json(name = "passwordProtected") val passwordProtected: Boolean = false,
    @Json(name = "paymentArrangement") val paymentArrangement: Boolean = false,
    @Json(name = "peakTimeSavings") val peakTimeSavings: Boolean = false,
    @Json(name = "prepaid") val prepaid: Boolean = false,
    @Json(name = "pushAlerts") val pushAlerts: Boolean = false,
    @Json(name = "reconnectEligible") val reconnectEligible: Boolean = false,
    @Json(name = "residential") val residential: Boolean = false,
    @Json(name = "seniorCitizen") val seniorCitizen: Boolean = false,
    @Json(name = "isSmallCommercialCustomer") val smallBusiness: Boolean = false,
    @Json(name = "solar") val solar: Boolean = false,
    @Json(name = "stopServiceEligible") val stopServiceEligible: Boolean = false,
    @Json(name = "textAlerts") val textAlerts: Boolean = false,
    @Json(name = "CustomerInfo") val customerInfo: CustomerInfo = CustomerInfo(),
    @Json(name = "PremiseInfo") val premises: List<PremiseInfoEntity>? = null,
    @Json(name = "BillingInfo") val billingInfo: BillingInfo? = null,
    @Json(name = "SERInfo") val serInfo: SERInfo? = null,
) {
    // Read by its generated adapter. Each absent nullable amount or date becomes null, and
    // isDisconnectNotice falls back to false. payments has no default and is non-null, so a
    // BillingInfo without a payments array, or with payments null, fails to parse, and the whole
    // account details reply fails with it. The key documentID is read into documentId. Unlike the
    // billing class of the network entity, this one has no turnOffNoticeDueDate and no derived
    // getters.
    @JsonClass(generateAdapter = true)
    data class BillingInfo(
        @Json(name = "deliveryCharges") val deliveryCharges: Double?,
        @Json(name = "supplyCharges") val supplyCharges: Double?,
        @Json(name = "taxesAndFees") val taxesAndFees: Double?,
        @Json(name = "convenienceFee") val convenienceFee: Double?,
        @Json(name = "maximumPaymentAmount") val maximumPaymentAmount: Double?,
        @Json(name = "maximumPaymentAmountACH") val maximumPaymentAmountACH: Double?,
        @Json(name = "minimumPaymentAmount") val minimumPaymentAmount: Double?,
        @Json(name = "currentDueAmount") val currentDueAmount: Double?,
        @Json(name = "netDueAmount") val netDueAmount: Double?,
        @Json(name = "pastDueAmount") val pastDueAmount: Double?,
        @Json(name = "pastDueRemaining") val pastDueRemaining: Double?,
        @Json(name = "lastPaymentAmount") val lastPaymentAmount: Double?,
        @Json(name = "remainingBalanceDue") val remainingBalanceDue: Double?,
        @Json(name = "restorationAmount") val restorationAmount: Double?,
        @Json(name = "amtDpaReinst") val amtDpaReinst: Double?,
        @Json(name = "atReinstateFee") val atReinstateFee: Double?,
        @Json(name = "disconnectNoticeArrears") val disconnectNoticeArrears: Double?,
        @Json(name = "isDisconnectNotice") val isDisconnectNotice: Boolean = false,
        @Json(name = "billDate") val billDate: LocalDate?,
        @Json(name = "dueByDate") val dueByDate: LocalDate?,
        @Json(name = "lastPaymentDate") val lastPaymentDate: LocalDate?,
        @Json(name = "turnOffNoticeExtendedDueDate") val turnOffNoticeExtendedDueDate: LocalDate?,
        @Json(name = "documentID") val documentId: String?,
        @Json(name = "payments") val payments: List<PaymentItemEntity>,
    )
    // Every field defaults, so an object missing any keys yields empty strings and an empty
    // PhoneInfo. customerType is the one field this copy adds beyond the name, email and phone
    // fields.
    @JsonClass(generateAdapter = true)
    data class CustomerInfo(
        @Json(name = "number") val number: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "firstName") val firstName: String = "",
        @Json(name = "lastName") val lastName: String = "",
        @Json(name = "nameCompressed") val nameCompressed: String = "",
        @Json(name = "emailAddress") val emailAddress: String = "",
        @Json(name = "customerType") val customerType: String = "",
        @Json(name = "PhoneInfo") val phoneInfo: PhoneInfo = PhoneInfo(),
    )
    // An absent number falls back to an empty string, which is also what CustomerInfo's default
    // PhoneInfo carries.
    @JsonClass(generateAdapter = true)
    data class PhoneInfo(
        @Json(name = "primaryPhoneNumber") val primaryPhoneNumber: String = "",
    )
    // Both fields default, so an empty object parses to an empty control group flag and no events.
    // The outer serInfo is null only when its key is absent or null.
    @JsonClass(generateAdapter = true)
    data class SERInfo(
        @Json(name = "ControlGroupFlag") val controlGroupFlag: String = "",
        @Json(name = "eventResults") val eventResults: List<SEREventEntity> = emptyList(),
    )
}
