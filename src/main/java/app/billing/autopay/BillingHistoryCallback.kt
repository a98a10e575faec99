package app.billing.autopay

import model.BillHistory
import resources.Callback

/** Receives the billing and payment history. */
fun interface BillingHistoryCallback : Callback<BillHistory?>
