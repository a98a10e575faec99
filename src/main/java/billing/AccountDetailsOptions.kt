package billing

import app.model.PaymentMethod
import app.settings.Opco
import java.time.LocalDate

/**
 * One account as the signed-in screens read it: the summary from the account list and, once its
 * details are loaded, the details, billing amounts with the billing state, and flags.
 */
class AccountDetailsOptions(
    val accountSummaryId: String,
    val details: AccountSummary
) {
    /** The account number (the list and the session cache are keyed by it). */
    val accountNumber: String
        get() = accountSummaryId

    var attributes: Map<String, String>? = null
    var detail: Detail? = null
    var billing: BillingDetails? = null
    var flags: Flags? = null

    /** The parts of the account details to request. */
    enum class AccountDetailsSection { Summary, Details, Billing, Payments, PaymentHistory, Budget, Premise, Outage, Alerts }

    enum class Status { Invited, Cancelled, Expired, Pending, Active, Inactive }

    /** The account as the account list gives it. */
    data class AccountSummary(
        val hasMeter: Boolean = false,
        val status: String? = null,
        val nickname: String? = null,
        val primaryAddress: String? = null,
        val statusCode: String? = null,
        val primaryPhone: String? = null,
        val brand: Opco? = null,
        val lineOfBusiness: String? = null,
        val inactive: Boolean = false,
        val isPrimary: Boolean = false,
        val canView: Boolean = true,
        val canPay: Boolean = true
    )

    data class Detail(
        val customerName: String?,
        val fullName: String?,
        val brandCode: String,
        val paymentMethod: PaymentMethod,
        val autoPay: Boolean,
        val inactive: Boolean,
        val paperless: Boolean,
        val budgetBilling: Boolean,
        val ebillEligible: Boolean?,
        val paperlessPaymentEligible: Boolean,
        val locked: Boolean,
        val hasDisconnectedDate: Boolean,
        val shutOff: Boolean,
        val closed: Boolean,
        val isFinal: Boolean,
        val pendingReason: String?,
        val hasMeter: Boolean,
        val isActive: Boolean,
        val isPrimary: Boolean,
        val canPay: Boolean,
        val canEdit: Boolean,
        val canView: Boolean,
        val canSchedule: Boolean,
        val canCancel: Boolean,
        val canSetupRecurring: Boolean,
        val canStopRecurring: Boolean,
        val canSetupAutoPay: Boolean,
        val canChangeFee: Boolean,
        val canReportProblem: Boolean,
        val canRegister: Boolean,
        val canVerifyIdentity: Boolean,
        val canConfirmIdentity: Boolean,
        val canVerifyActive: Boolean,
        val canSignOut: Boolean,
        val canDelete: Boolean,
        val primaryEmail: String,
        val primaryMobile: String,
        val primaryPhone: String,
        val status: Status
    )

    data class BillingDetails(
        val balance: Double,
        val pastDue: Double,
        val currentCharge: Double,
        val lastPayment: Double,
        val minAmount: Double,
        val maxAmount: Double,
        val maxLimit: Double,
        val pendingAmount: Double,
        val scheduledAmount: Double,
        val dueAmount: Double,
        val lateFee: Double,
        val minimumDue: Double,
        val minimumPayment: Double,
        val disconnectAmount: Double,
        val depositAmount: Double,
        val overdueAmount: Double,
        val statementDate: LocalDate?,
        val scheduledPaymentDate: LocalDate?,
        val lastPaymentDate: LocalDate?,
        val dueDate: LocalDate?,
        val nextStatementDate: LocalDate?,
        val billingState: BillingState
    )

    data class Flags(
        val isAutoPayOn: Boolean,
        val isPaperOn: Boolean,
        val isEbillOn: Boolean,
        val isOverdue: Boolean,
        val isFinal: Boolean,
        val isPending: Boolean
    )

    /** What the bill card shows: nothing due, an amount due by a date, overdue, and so on. */
    sealed class BillingState {
        data object None : BillingState()
        data object Inactive : BillingState()
        data class Finaled(val amount: Double) : BillingState()
        data class Partial(val minimumDue: Double, val minimumPayment: Double) : BillingState()
        data class DueOnDate(val amount: Double, val overdue: Double, val date: LocalDate) : BillingState()
        data class Overdue(val amount: Double, val overdue: Double, val date: LocalDate) : BillingState()
        data class Pending(val amount: Double, val pending: Double, val date: LocalDate) : BillingState()
        data class Scheduled(val amount: Double) : BillingState()

        /** The state's number in the debug sheet's billing-state override: its place above. */
        val id: Int
            get() = when (this) {
                None -> 0
                Inactive -> 1
                is Finaled -> 2
                is Partial -> 3
                is DueOnDate -> 4
                is Overdue -> 5
                is Pending -> 6
                is Scheduled -> 7
            }

        companion object {
            /** The state that an override number stands for, with no amounts and today's date; null for none. */
            fun fromValue(value: Int?): BillingState? = when (value) {
                0 -> None
                1 -> Inactive
                2 -> Finaled(0.0)
                3 -> Partial(0.0, 0.0)
                4 -> DueOnDate(0.0, 0.0, LocalDate.now())
                5 -> Overdue(0.0, 0.0, LocalDate.now())
                6 -> Pending(0.0, 0.0, LocalDate.now())
                7 -> Scheduled(0.0)
                else -> null
            }
        }
    }
}
