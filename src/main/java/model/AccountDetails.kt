package model

import java.io.Serializable
import java.util.Date

/**
 * The details of one account as the account service loads them. Passed between screens as a
 * serializable extra ("ACCOUNT_DETAILS"); a missing extra reads as an empty instance.
 */
class AccountDetails : Serializable {
    /** Whether a service request on the account is confirmed by the customer rather than submitted. */
    @JvmField var requiresConfirmation: Boolean = false

    @JvmField var accountNumber: String? = null
    /** The premise whose usage the account's usage screens show. */
    @JvmField var premiseId: String? = null
    /** The service address, on one line. */
    @JvmField var accountAddress: String? = null
    @JvmField var isBudgetBillingEnrolled: Boolean = false
    @JvmField var isBudgetBillingEligible: Boolean = false
    @JvmField var isLargeCommercial: Boolean = false
    @JvmField var isSmallBusiness: Boolean = false
    /** The account stops and moves service in the app's own flow, so its confirmations carry a message. */
    @JvmField var isumEnabled: Boolean = false
    /** Whether the last bill was paid after its due date. */
    @JvmField var billPaidAfterPaymentDate: Boolean = false
    @JvmField var budgetBilling: BudgetBilling = BudgetBilling()
    /** Paperless billing (e-bill): whether the account is enrolled, and whether it may enroll. */
    @JvmField var enrolled: Boolean = false
    @JvmField var eligible: Boolean = false
    /** The account's status ("ACTIVE", "FINALED", ...) and the customer's e-mail address, which receives paperless bills. */
    @JvmField var status: String? = null
    @JvmField var emailAddress: String? = null
    /** When the current amount is due; null when nothing is due. */
    @JvmField var dueDate: Date? = null
    /** Whether the account may pay by cash only (no bank or card payments). */
    @JvmField var isCashOnly: Boolean = false
    /** The payment arrangement the account is in: pay off and go, or a short one (no reply field carries either yet). */
    @JvmField var isPayOffAndGo: Boolean = false
    @JvmField var isShort: Boolean = false
    /** How the customer is reached: the primary phone on file. */
    @JvmField var contactInfo: ContactInfo = ContactInfo()
    /** The date of the next bill; null when none is scheduled. */
    @JvmField var nextBillDate: Date? = null
    /** The account's billing: charges, amount due and payment limits; null until the details are loaded. */
    @JvmField var billingInfo: BillingInfo? = null
    /** Which services' usage information may be released to suppliers (see ReleaseOfInfoViewModel). */
    @JvmField var releaseOfInformation: String? = null
    /** The Choice IDs a competitive supplier enrolls the account's electric and gas service with. */
    @JvmField var electricChoiceId: String? = null
    @JvmField var gasChoiceId: String? = null
    /** The account's fuels: "ELECTRIC", "GAS" or "GAS/ELECTRIC". */
    @JvmField var serviceType: String? = null
    /** Residential or commercial, and low income, as the details send them; the payment confirmation hands them to the feedback SDK with [amountDue]. */
    @JvmField var isResidential: Boolean? = null
    @JvmField var isLowIncome: Boolean? = null
    @JvmField var amountDue: AmountDue = AmountDue()

    class AmountDue : Serializable {
        @JvmField var currentAmountDue: Double? = null
        @JvmField var netAmountDue: Double? = null
    }
    /** Whether the account's usage figures are offered (an account with a metered fuel). */
    @JvmField var usageAvailable: Boolean = false
    /** The savings events of the account's energy savings program; null when it is not in one. */
    @JvmField var savingsEvents: List<SerEvent>? = null
    /** The usage programs the account is in (the usage tab's tools). */
    @JvmField var peakTimeSavingsEnrolled: Boolean = false
    @JvmField var hourlyPricingEnrolled: Boolean = false
    @JvmField var peakRewardsActive: Boolean = false
    /** The premise's Peak Rewards status as the account list sends it (ACTIVE, INACTIVE, ECOBEE WIFI). */
    @JvmField var peakRewardsStatus: String? = null
    @JvmField var smartEnergyRewardsEnrolled: Boolean = false
    @JvmField var prepaidEnrolled: Boolean = false
    /** The prepaid program as the home's prepaid card reads it: 0 enrolled, 1 pending, 2 not in it (the details tell enrolled or not). */
    @JvmField var limit: Int = 2
    /** A closed account gets no alerts. */
    @JvmField var isClosed: Boolean = false
    /**
     * Which alerts the account may get (the alert preference eligibilities of the account details):
     * by e-mail or text, outage alerts (and whether it is enrolled in them), the property manager's
     * alerts, local work, the account alert, the regional alert, the extra outage alert, and whether
     * the bill threshold is withheld. No reply of the replacement carries them yet, so they stay off.
     */
    @JvmField var emailEligible: Boolean = false
    @JvmField var smsEligible: Boolean = false
    @JvmField var outageEligible: Boolean = false
    @JvmField var outageEnrolled: Boolean = false
    @JvmField var multiAlertEligible: Boolean = false
    @JvmField var localAlertEligible: Boolean = false
    @JvmField var accountAlertEligible: Boolean = false
    @JvmField var regionalAlertEligible: Boolean = false
    @JvmField var extraAlertEligible: Boolean = false
    @JvmField var thresholdRestricted: Boolean = false
    /** ComEd: the account's bill PDFs are restricted, and the restriction is in force (both keep the PDF from downloading). */
    @JvmField var isPdfRestrictedAccount: Boolean = false
    @JvmField var isPdfRestrictionActive: Boolean = false
    /** The same two flags, under the names the full history screen reads. */
    @JvmField var pdfRestricted: Boolean = false
    @JvmField var pdfUnavailable: Boolean = false
    /** The customer's primary phone number. */
    @JvmField var phoneNumber: String? = null
    /** BGE: a notice on the bill that the bill trends card shows while it applies; no reply field carries it yet. */
    @JvmField var notice: Notice? = null

    class Notice(private val text: String?, private val applicable: Boolean) : Serializable {
        fun text(): String? = text
        fun isApplicable(): Boolean = applicable
    }

    /** The account's premises; the move flow picks the selected one. */
    @JvmField var premises: List<Premise>? = null
    @JvmField var companyCode: String? = null
    /** The account holder, whose name and phone number a move request sends. */
    @JvmField var customer: Customer? = null

    class Customer : Serializable {
        @JvmField var id: String? = null
        @JvmField var firstName: String? = null
        @JvmField var middleName: String? = null
        @JvmField var lastName: String? = null
        @JvmField var phoneNumber: String? = null
    }

    class ContactInfo : Serializable {
        @JvmField var phoneNumber: String? = null
    }

    /** The account's budget billing enrollment. */
    /** What the account owes, as the legacy payment form weighs it: in all, past due, to restore service, to avoid a shutoff, and under a payment agreement. */
    @JvmField var balance: Balance = Balance()
    /** Whether service is cut off; whether a shutoff is held off (no more card payments then); whether cards carry a surcharge. */
    @JvmField var isServiceDisconnected: Boolean = false
    @JvmField var isShutoffPrevented: Boolean = false
    @JvmField var isSurchargeApplicable: Boolean = false
    /** Whether AutoPay pays the account's bills. */
    @JvmField var isAutoPayEnrolled: Boolean = false

    class Balance : Serializable {
        @JvmField var totalDue: Double = 0.0
        @JvmField var pastDueAmount: Double = 0.0
        @JvmField var restoreAmount: Double = 0.0
        @JvmField var shutoffAmount: Double = 0.0
        @JvmField var agreementAmount: Double = 0.0
    }

    class BudgetBilling : Serializable {
        /** The date the budget billing amount is due by (the enrolled screen's "Due by"). */
        @JvmField var effectiveDate: Date? = null
    }
}
