package app.payment

import app.payment2.Card
import java.time.LocalDate

/** What the user does on the payment screen; the host handles navigation, the view model the rest. */
sealed class PaymentEvent {
    data object NavigateUp : PaymentEvent()
    data object Close : PaymentEvent()
    data object ViewTerms : PaymentEvent()
    data object ContactUs : PaymentEvent()
    data class Assistance(val topic: String) : PaymentEvent()
    data object Autopay : PaymentEvent()
    data class Paperless(val enrolled: Boolean) : PaymentEvent()
    data class OpenLink(val url: String) : PaymentEvent()
    /** Pay (or save the change) with [card], or with the selected method when it is null. */
    data class Submit(val card: Card?) : PaymentEvent()
    data object Done : PaymentEvent()
    data class CardSelected(val card: Card) : PaymentEvent()
    data class PaymentDateChanged(val date: LocalDate) : PaymentEvent()
    data class AmountChanged(val amount: Double) : PaymentEvent()
    data object MessageShown : PaymentEvent()
    data object AnimationFinished : PaymentEvent()
    /** Cancel the scheduled payment being edited. */
    data object CancelPayment : PaymentEvent()
}
