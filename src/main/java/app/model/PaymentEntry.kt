package app.model

import java.util.Date

/** The amount and day entered on the legacy payment form. */
class PaymentEntry {
    var amount: Double = 0.0
    var date: Date? = null
}
