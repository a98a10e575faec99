/*
 * Fixed set of payment actions. The data classes carry one new value or choice each. The data
 * objects are commands that take no arguments, such as submit, navigation and reload.
 */
package app.payment

import app.payment2.Card
import java.time.LocalDate

/**
 * Because the class is sealed, an exhaustive when over PaymentAction must be updated whenever a
 * case is added.
 */
sealed class PaymentAction {
    data class UpdatePaymentAmount(val amount: Double) : PaymentAction()
    data class UpdatePaymentDate(val date: LocalDate) : PaymentAction()
    data class AgreeSurcharge(val agreed: Boolean) : PaymentAction()
    data class AgreeOverpay(val agreed: Boolean) : PaymentAction()
    data class UpdateAdditionalEmail(val email: String) : PaymentAction()
    data class UpdateAdditionalPhone(val phone: String) : PaymentAction()
    data class AddPaymentMethod(val isBank: Boolean, val save: Boolean) : PaymentAction()
    data class UpdatePaymentMethod(val method: Card) : PaymentAction()
    data object Submit : PaymentAction()
    data object ShowConfirmation : PaymentAction()
    data object CancelPayment : PaymentAction()
    data object ViewTerms : PaymentAction()
    data object NavigateAutopay : PaymentAction()
    data object NavigatePaperless : PaymentAction()
    data object NavigateAssistance : PaymentAction()
    data object NavigateContactUs : PaymentAction()
    data object NavigateUp : PaymentAction()
    data object Reload : PaymentAction()
}
