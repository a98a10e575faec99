/*
 * Accepts a usage snapshot only if the period and plan it was requested for still match the
 * presenter's selection, then stores it and has the presenter apply it.
 */
package app.usage

import account.AccountSnapshot
import com.draratix.mobile.R
import common.Result
import resources.Callback

class UsageResponseCallback(private val isAmiResponse: Boolean, private val presenter: ListHolder, private val isGasOnlyResponse: Boolean) : Callback<AccountSnapshot> {

    override fun onResult(result: Result<AccountSnapshot>) {

        // do not update response if the selected period or plan was switched
        if (isAmiResponse != ( presenter.currentPeriodId == R.id.rb_6_months) ||
                isGasOnlyResponse != ( presenter.currentPlanId == R.id.standardUsagePlanRb)) {
            // Example: an AMI response arrives after switching to 3 months. The current period is
            // not rb_6_months, the flags mismatch, and the response is dropped.
            return
        }

        presenter.apply {
            hasResponse = true
            accountSnapshot = result.data
            applyResponse()
        }
    }

}
