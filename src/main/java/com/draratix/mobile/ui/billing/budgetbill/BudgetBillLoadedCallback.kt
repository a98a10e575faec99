package com.draratix.mobile.ui.billing.budgetbill

import app.ui.budgetbill.BudgetBillCallback
import app.ui.budgetbill.BudgetBillViewModel
import common.Result
import model.ScreenRequest

/**
 * Stands for the merged handlers.ResultDispatcher (kind 2) until it builds: the account's budget
 * billing has loaded (or failed); the screen's figures and its call to action follow it.
 */
class BudgetBillLoadedCallback(private val viewModel: BudgetBillViewModel) : BudgetBillCallback {
    override fun onResult(result: Result<ScreenRequest?>) {
        viewModel.fetching = false
        viewModel.notifyPropertyChanged(484)
        result.data?.let { viewModel.budgetBillInfo = BudgetBillViewModel.BudgetBillInfo(it) }
        viewModel.notifyChange()
        if (viewModel.budgetBillInfo != null) viewModel.notifyPropertyChanged(138)
    }
}
