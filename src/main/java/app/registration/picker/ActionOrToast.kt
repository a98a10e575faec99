/*
 * Continue-button handler: with an account selected in the captured view state it sends
 * ContinueResult to the callback; otherwise it only shows a toast and sends nothing.
 */
package app.registration.picker

import android.content.Context
import app.feature.AppUtils
import com.draratix.mobile.R

class ActionOrToast(
    private val state: RegistrationAccountPickerViewState,
    private val onAction: (NavigationResult) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (state.selectedAccount != null) {
            onAction(NavigationResult.ContinueResult)
        } else {
            AppUtils.showToast(context, context.getString(R.string.registration_sign_up_required_action))
        }
    }
}
