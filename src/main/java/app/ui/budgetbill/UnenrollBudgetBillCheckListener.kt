/*
 * Enables the activity's sticky call-to-action once any option with a positive id is checked; this
 * listener never disables it again, even when the check is cleared.
 */
package app.ui.budgetbill

import android.widget.RadioGroup
import com.draratix.mobile.ui.billing.budgetbill.UnenrollBudgetBillActivity

class UnenrollBudgetBillCheckListener(
    val activity: UnenrollBudgetBillActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // A positive id means an option is checked
        if (checkedId > 0) {
            activity.setStickyCtaEnabled(true)
        }
    }
}
