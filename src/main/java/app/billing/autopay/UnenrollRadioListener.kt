/*
 * Enables the unenroll activity's sticky call-to-action once a radio option with a positive id is
 * checked, and never disables it again.
 */
package app.billing.autopay

import android.widget.RadioGroup
import com.draratix.mobile.ui.billing.autopay.UnenrollAutoPayActivity

class UnenrollRadioListener(val activity: UnenrollAutoPayActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        val selectedOption = i  // number represents a radio option
        if (selectedOption > 0) {
            activity.setStickyCtaEnabled(true)
        }
    }
}
