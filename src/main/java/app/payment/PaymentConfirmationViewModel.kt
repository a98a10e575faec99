package app.payment

import accounts.Account
import androidx.lifecycle.ViewModel
import app.payment2.Card
import fees.PaymentFee
import java.time.LocalDate

/**
 * The payment confirmation ([BillingScreen]). Only its [ViewState] is read in this tree: no route
 * or file here builds the view model or shows the screen.
 */
class PaymentConfirmationViewModel : ViewModel() {
    /** What the confirmation shows: the payment, the account's standing and which promo to offer. */
    data class ViewState(
        val paymentDate: LocalDate,
        val confirmationType: PaymentConfirmationType,
        val disconnectDueDate: LocalDate?,
        val outageReported: Boolean,
        val paymentProcessed: Boolean,
        val useAlternateIcon: Boolean,
        val paymentFee: PaymentFee,
        val paymentMethod: Card,
        val accountNumber: String,
        val serviceAddress: String,
        val phoneNumber: String,
        val isAssistanceEligible: Boolean,
        /** Null for an account in good standing. */
        val accountStatus: Account.Status?,
        val isPaperlessEligible: Boolean,
        val isPaperlessEnrolled: Boolean,
        val showPaperlessPromo: Boolean,
        val isAutoPayEligible: Boolean,
        val isAutoPayEnrolled: Boolean,
    )
}

/** Which confirmation a payment gets: one that lifts a disconnect notice, one that restores a cut-out service, or the plain thanks. */
enum class PaymentConfirmationType { DISCONNECT_NOTICE, CUT_OUT, STANDARD }

/** What the user does on the payment confirmation. */
sealed class PaymentConfirmationAction {
    data object Close : PaymentConfirmationAction()
    data object ContactUs : PaymentConfirmationAction()
    data object FindAssistancePrograms : PaymentConfirmationAction()
    data object EnrollInPaperless : PaymentConfirmationAction()
    data object EnrollInAutoPay : PaymentConfirmationAction()
}
