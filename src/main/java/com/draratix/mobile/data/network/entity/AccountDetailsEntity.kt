/*
 * Moshi's generated adapter builds this object from the reply. A key with a default falls back to
 * it when absent, and a nullable key without one becomes null. A missing non-null key without a
 * default makes parsing throw: accountNumber, customerNumber, CustomerInfo and BillingInfo. The
 * top-level getters in the body hold no state; each rereads constructor fields on every access, so
 * equality and copies depend only on the parsed values. BillingInfo carries the amounts, dates and
 * payments that its getters sum and filter.
 */
package com.draratix.mobile.data.network.entity

import app.settings.Opco
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * The account details reply of GET auth/accounts/{accountId}. Written from its adapter: a
 * parameter has a default exactly where the adapter tracks a mask bit for it, so the adapter's
 * defaults constructor finds the same signature.
 */
@JsonClass(generateAdapter = true)
data class AccountDetailsEntity(
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "customerNumber") val customerNumber: String,
    @Json(name = "premiseNumber") val premiseNumber: String?,
    @Json(name = "utilityCode") val utilityCode: Opco?,
    @Json(name = "status") val status: String?,
    @Json(name = "releaseOfInformation") val releaseOfInformation: String?,
    @Json(name = "electricChoiceID") val electricChoiceId: String?,
    @Json(name = "gasChoiceID") val gasChoiceId: String?,
    @Json(name = "serviceType") val serviceType: String?,
    @Json(name = "isCutOut") val isCutOut: Boolean = false,
    @Json(name = "isCutOutNonPay") val isCutOutNonPay: Boolean = false,
    @Json(name = "isCutOutIssued") val isCutOutIssued: Boolean = false,
    @Json(name = "isCutOutDispatched") val isCutOutDispatched: Boolean = false,
    @Json(name = "isCutOutNonPayInd") val isCutOutNonPayInd: Boolean? = null,
    @Json(name = "isCashOnly") val isCashOnly: Boolean = false,
    @Json(name = "isLowIncome") val isLowIncome: Boolean = false,
    @Json(name = "isFinaled") val isFinaled: Boolean = false,
    @Json(name = "activeSeverance") val activeSeverance: Boolean = false,
    @Json(name = "isBudgetBillEligible") val isBudgetBillEligible: Boolean = false,
    @Json(name = "isBudgetBill") val isBudgetBill: Boolean = false,
    @Json(name = "budgetBillMessage") val budgetBillMessage: String = "",
    @Json(name = "isEBillEligible") val isEBillEligible: Boolean = false,
    @Json(name = "isEBillEnrollment") val isEBillEnrollment: Boolean = false,
    @Json(name = "isAutoPayEligible") val isAutoPayEligible: Boolean = false,
    @Json(name = "isAutoPay") val isAutoPay: Boolean = false,
    @Json(name = "isBGEasy") val isBGEasy: Boolean = false,
    @Json(name = "isModeledForOpower") val isModeledForOpower: Boolean = false,
    @Json(name = "prepaid_status") val prepaidStatus: String = "",
    @Json(name = "isEnergyWiseRewardsEnrolled") val isEnergyWiseRewardsEnrolled: Boolean = false,
    @Json(name = "isPippEnrolled") val isPippEnrolled: Boolean = false,
    @Json(name = "isPESCEligible") val isPESCEligible: Boolean = false,
    @Json(name = "isPeakEnergySavingsCreditEnrolled") val isPeakEnergySavingsCreditEnrolled: Boolean = false,
    @Json(name = "isOHEPEligible") val isOHEPEligible: Boolean = false,
    @Json(name = "isResidential") val isResidential: Boolean = false,
    @Json(name = "isSmallCommercialCustomer") val isSmallCommercialCustomer: Boolean = false,
    @Json(name = "isGasOnly") val isGasOnly: Boolean = false,
    @Json(name = "isSupplier") val isSupplier: Boolean = false,
    @Json(name = "isAMIAccount") val isAMIAccount: Boolean = false,
    @Json(name = "isPTSAccount") val isPTSAccount: Boolean = false,
    @Json(name = "isHUAEligible") val isHUAEligible: Boolean = false,
    @Json(name = "isPTSEligible") val isPTSEligible: Boolean = false,
    @Json(name = "isPTREligible") val isPTREligible: Boolean = false,
    @Json(name = "hasThirdPartySupplier") val hasThirdPartySupplier: Boolean = false,
    @Json(name = "isSingleBillOption") val isSingleBillOption: Boolean = false,
    @Json(name = "isDualBillOption") val isDualBillOption: Boolean = false,
    @Json(name = "isHourlyPricing") val isHourlyPricing: Boolean = false,
    @Json(name = "is_dpa_enrolled") val isDpaEnrolled: Boolean = false,
    @Json(name = "isDueDateExtensionEligible") val isDueDateExtensionEligible: Boolean = false,
    @Json(name = "is_dpa_reinstate_eligible") val isDpaReinstateEligible: Boolean = false,
    @Json(name = "is_dpa_eligible") val isDpaEligible: Boolean = false,
    @Json(name = "CustomerInfo") val customerInfo: CustomerInfo,
    @Json(name = "PremiseInfo") val premises: List<PremiseInfoEntity> = emptyList(),
    @Json(name = "BillingInfo") val billingInfo: BillingInfo,
    @Json(name = "SERInfo") val serInfo: SERInfo?,
    @Json(name = "zipCode") val zipCode: String?,
    @Json(name = "state") val state: String?,
    @Json(name = "isPeakRewards") val isPeakRewards: Boolean = false,
    @Json(name = "peakRewards") val peakRewards: String?,
    @Json(name = "accountStatusCode") val accountStatusCode: String?,
    @Json(name = "accountType") val accountType: String?,
    @Json(name = "accountNickname") val accountNickname: String?,
    @Json(name = "isDefaultProfile") val isDefaultProfile: Boolean = false,
    @Json(name = "isPasswordProtected") val isPasswordProtected: Boolean = false,
    @Json(name = "billRouteType") val billRouteType: String?,
    @Json(name = "isNetMetering") val isNetMetering: Boolean = false,
    @Json(name = "rateSchedule") val rateSchedule: String?,
) {

    // The names the account mapping reads, each taken from the reply's own fields.
    val accountId: String get() = accountNumber
    val opco: Opco? get() = utilityCode
    /** The jurisdiction within the company (MD, DC, DE, ...), which picks DPL's and Pepco's payment method. */
    val brandCode: String? get() = state
    // Builds a map from whichever of the four descriptors are present, keyed by field name. For
    // example, rateSchedule "R1" with the other three null gives {rateSchedule=R1}, and all four
    // null give an empty map.
    val attributes: Map<String, String>
        get() = listOfNotNull(rateSchedule?.let { "rateSchedule" to it }, billRouteType?.let { "billRouteType" to it },
            serviceType?.let { "serviceType" to it }, accountType?.let { "accountType" to it }).toMap()
    val statusText: String? get() = status
    // The match ignores case, so "active" counts. A null status is not active, which makes
    // inactive true for it; isPending below treats case and null the same way.
    val active: Boolean get() = status.equals("ACTIVE", true)
    val inactive: Boolean get() = !active
    val isPending: Boolean get() = status.equals("PENDING", true)
    // The status code is passed on only while pending; for an ACTIVE account this is null even
    // when the reply sent a code.
    val pendingReason: String? get() = if (isPending) accountStatusCode else null
    /** Null when the account has no status at all. */
    val hasPendingNote: Boolean? get() = status?.let { isPending }
    val autoPayEnabled: Boolean get() = isAutoPay
    val isAutoPayOn: Boolean get() = isAutoPay
    // paperless and isEbillOn follow isEBillEnrollment, and isPaperOn is its negation.
    val paperless: Boolean get() = isEBillEnrollment
    val isEbillOn: Boolean get() = isEBillEnrollment
    val isPaperOn: Boolean get() = !isEBillEnrollment
    // Unlike paperless, this reads the bill route text, so the two can disagree when the
    // enrollment flag and route type differ; a null route type gives false.
    val paperlessBilling: Boolean get() = billRouteType.equals("EBILL", true)
    // Nullable in type only: it wraps a non-null flag, so it is never null.
    val ebill: Boolean? get() = isEBillEligible
    val budgetBilling: Boolean get() = isBudgetBill
    val locked: Boolean get() = isPasswordProtected
    // Of the cut-out flags, only isCutOut and isCutOutDispatched are read here, as disconnected
    // and shutOff.
    val disconnected: Boolean get() = isCutOut
    val shutOff: Boolean get() = isCutOutDispatched
    // closed, final, finaled and isFinal are four names for isFinaled.
    val closed: Boolean get() = isFinaled
    val final: Boolean get() = isFinaled
    val finaled: Boolean get() = isFinaled
    val isFinal: Boolean get() = isFinaled
    // A null past-due amount counts as 0.0. So 12.50 past due gives true, while 0.0 or a credit
    // such as -5.0 gives false.
    val isOverdue: Boolean get() = (billingInfo.pastDueAmount ?: 0.0) > 0.0
    val hasMeter: Boolean get() = isAMIAccount
    val primary: Boolean get() = isDefaultProfile
    // canView and canSign are constant true, and canRegister and canDelete constant false,
    // whatever the reply holds.
    val canView: Boolean get() = true
    val canEdit: Boolean get() = active
    val canPay: Boolean get() = !isCashOnly
    // Cash-only accounts lose pay, schedule, cancel and fee; scheduling also needs an account that
    // is not finaled.
    val canSchedule: Boolean get() = !isCashOnly && !isFinaled
    val canCancel: Boolean get() = !isCashOnly
    // True only for an eligible account not yet on autopay. canStop is true only when autopay is
    // on, and canAuto ignores current enrollment.
    val canRecur: Boolean get() = isAutoPayEligible && !isAutoPay
    val canStop: Boolean get() = isAutoPay
    val canAuto: Boolean get() = isAutoPayEligible
    val canFee: Boolean get() = !isCashOnly
    val canReport: Boolean get() = !isFinaled
    val canRegister: Boolean get() = false
    // canEdit, canValidate, canConfirm and canVerify all follow active, so a null or PENDING
    // status turns them off.
    val canValidate: Boolean get() = active
    val canConfirm: Boolean get() = active
    val canVerify: Boolean get() = active
    val canSign: Boolean get() = true
    val canDelete: Boolean get() = false
    // These never see null. CustomerInfo's fields and its PhoneInfo default to empty values, so a
    // reply without them yields "". mobile reads the same primary number as phone.
    val email: String get() = customerInfo.emailAddress
    val phone: String get() = customerInfo.phoneInfo.primaryPhoneNumber
    val mobile: String get() = customerInfo.phoneInfo.primaryPhoneNumber

    // Only the disconnect flag and payments have defaults here, so any other absent key becomes
    // null.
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
        @Json(name = "turnOffNoticeDueDate") val turnOffNoticeDueDate: LocalDate?,
        @Json(name = "turnOffNoticeExtendedDueDate") val turnOffNoticeExtendedDueDate: LocalDate?,
        @Json(name = "documentID") val documentID: String?,
        @Json(name = "payments") val payments: List<PaymentItemEntity> = emptyList(),
    ) {
        // The names the billing mapping reads, each taken from the reply's own amounts and dates.
        val balance: Double? get() = remainingBalanceDue
        val pastDue: Double? get() = pastDueAmount
        val overdueAmount: Double? get() = pastDueAmount
        // currentCharge and minimumDue both read currentDueAmount, while minAmount reads
        // minimumPaymentAmount.
        val currentCharge: Double? get() = currentDueAmount
        val minimumDue: Double? get() = currentDueAmount
        val dueAmount: Double? get() = netDueAmount
        val lastPayment: Double? get() = lastPaymentAmount
        val minAmount: Double? get() = minimumPaymentAmount
        val maxAmount: Double? get() = maximumPaymentAmount
        val maxLimit: Double? get() = maximumPaymentAmountACH
        val disconnectAmount: Double? get() = disconnectNoticeArrears
        // Null whatever the reply holds, as are lateFee and depositAmount.
        val minimumPayment: Double? get() = null
        val lateFee: Double? get() = null
        val depositAmount: Double? get() = null
        // Sums the payments whose status is SCHEDULED, in any case. Scheduled payments of 40.0 and
        // 25.5 give 65.5; with none the result is null rather than 0.0. pendingAmount applies the
        // same rule to PENDING.
        val scheduledAmount: Double? get() = payments.filter { it.status.equals("SCHEDULED", true) }.takeIf { it.isNotEmpty() }?.sumOf { it.paymentAmount }
        val pendingAmount: Double? get() = payments.filter { it.status.equals("PENDING", true) }.takeIf { it.isNotEmpty() }?.sumOf { it.paymentAmount }
        // Unlike its neighbours, this is stored, computed once when the object is built. It takes
        // the earliest date among scheduled payments, skipping those without one, or null when
        // none remain.
        val scheduledPaymentDate: LocalDate? = payments.filter { it.status.equals("SCHEDULED", true) }.mapNotNull { it.paymentDate }.minOrNull()
        val hasDueDate: Boolean get() = dueByDate != null
        val dueDate: LocalDate? get() = dueByDate
        val statementDate: LocalDate? get() = billDate
        // plusMonths clamps to the target month's last day, so a bill dated the 31st before a
        // 30-day month gives the 30th. With no bill date the result is null.
        val nextStatementDate: LocalDate? get() = billDate?.plusMonths(1)
    }

    // Every field defaults, so an empty CustomerInfo object parses to empty strings and an empty
    // PhoneInfo.
    @JsonClass(generateAdapter = true)
    data class CustomerInfo(
        @Json(name = "number") val number: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "firstName") val firstName: String = "",
        @Json(name = "lastName") val lastName: String = "",
        @Json(name = "nameCompressed") val nameCompressed: String = "",
        @Json(name = "emailAddress") val emailAddress: String = "",
        @Json(name = "PhoneInfo") val phoneInfo: PhoneInfo = PhoneInfo(),
    ) {
        /**
         * Returns this same object, so customerInfo.nameInfo.firstName and customerInfo.firstName
         * read one field.
         */
        val nameInfo: CustomerInfo get() = this
        /**
         * Trimmed so a missing half leaves no stray space: "Ann" with an empty last name gives
         * "Ann", and both empty give "".
         */
        val fullName: String get() = "$firstName $lastName".trim()
    }

    @JsonClass(generateAdapter = true)
    data class PhoneInfo(
        @Json(name = "primaryPhoneNumber") val primaryPhoneNumber: String = "",
    )

    // Both fields default, so an empty object parses to an empty flag and no events.
    @JsonClass(generateAdapter = true)
    data class SERInfo(
        @Json(name = "ControlGroupFlag") val controlGroupFlag: String = "",
        @Json(name = "eventResults") val eventResults: List<SEREventEntity> = emptyList(),
    )
}
