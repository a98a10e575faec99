package app.payment2

import billing.AccountDetailsOptions

/** The account a payment is made for. */
data class PaymentState(val accountNumber: String, val accountDetails: AccountDetailsOptions)
