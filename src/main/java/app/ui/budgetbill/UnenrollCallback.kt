package app.ui.budgetbill

import app.dashboard.ui.AlertDialogFragment
import app.feature.ServiceErrorMessages
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.budgetbill.OldBudgetBillingActivity
import common.Result
import resources.Callback

/**
 * The reply to leaving budget billing on the legacy screen: the loading dialog closes, then the
 * screen ends with the new enrollment, or shows why the request failed.
 */
class UnenrollCallback(private val activity: OldBudgetBillingActivity) : Callback<Any?> {
    override fun onResult(result: Result<Any?>) {
        activity.loadingDialog.dismiss()
        if (result.error != null) {
            AlertDialogFragment.newTitledInstance(activity.getString(R.string.budget_bill_error_title),
                ServiceErrorMessages.getErrorMessage(activity, result.error))
                .show(activity.supportFragmentManager, "error_dialog")
        } else {
            activity.finishWithResult()
        }
    }
}
