package app.ui.budgetbill

import common.Result
import resources.Callback

/** The reply to the budget billing enrollment: the screen stops loading, then [delegate] gets the result ([kind] 0, the only one used). */
class EnrollCallback(
    private val viewModel: BudgetBillViewModel,
    private val delegate: Callback<Any?>,
    private val kind: Int,
) : Callback<Any?> {
    override fun onResult(result: Result<Any?>) {
        viewModel.setLoading(false)
        delegate.onResult(result)
    }
}
