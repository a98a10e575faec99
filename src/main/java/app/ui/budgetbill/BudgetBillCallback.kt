package app.ui.budgetbill

import model.ScreenRequest
import resources.Callback

/** Receives the account's budget billing. */
fun interface BudgetBillCallback : Callback<ScreenRequest?>
