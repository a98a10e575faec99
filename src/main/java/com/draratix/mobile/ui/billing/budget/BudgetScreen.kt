package com.draratix.mobile.ui.billing.budget

import androidx.lifecycle.ViewModel
import model.AccountDetails
import model.ScreenRequest

/**
 * The budget billing screen's state: the account it was opened for and the account's budget
 * billing, both passed in by the screen that opened it.
 */
class BudgetScreen(
    val accountDetails: AccountDetails,
    val budgetDetails: ScreenRequest?,
) : ViewModel() {

    /** Where the account stands with budget billing; it picks the first screen of the flow. */
    enum class Status { Eligible, Ineligible, Enrolled }

    /** Creates the state from the screen's extras (assisted by the view-model factory). */
    interface Factory {
        fun create(accountDetails: AccountDetails, screenRequest: ScreenRequest?): BudgetScreen
    }
}
