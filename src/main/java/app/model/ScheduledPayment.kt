package app.model

import java.util.Date

/** A payment of an account as the legacy payment form starts from: a scheduled one when editing (its [paymentId]), else the form's initial values. */
class ScheduledPayment {
    var paymentId: String? = null
    var accountNumber: String? = null
    var customerId: String? = null
    var amount: Double = 0.0
    var date: Date? = null
}
