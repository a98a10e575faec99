package app.model

import java.time.LocalDate

/** One payment of an account: amount, date and how it was paid. */
data class PaymentItem(val amount: Double, val date: LocalDate?, val method: String?)
