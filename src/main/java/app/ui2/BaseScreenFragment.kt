/*
 * A fragment base that copies its background style into the view model when the view is created.
 * It also clears loading, configures up to four optional text views and wires the account picker.
 * On every resume it re-notifies two bound properties so the bindings refresh.
 */
package app.ui2

import accounts.AccountPickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import util.Analytics
import util.configureText
import util.setOnClick
import util.trackEvent

abstract class BaseScreenFragment<VM : BaseScreenViewModel> : BaseFragment<VM>() {
    /**
     * This is kept on the fragment so that it can be set before a view model exists. onViewCreated
     * copies it across.
     */
    @JvmField
    var appearance: BaseScreenViewModel.BackgroundStyle = BaseScreenViewModel.BackgroundStyle.ON_WHITE

    override fun onResume() {
        super.onResume()
        // notify the bindings of fields 210 and 213
        val screenViewModel = viewModel!!
        screenViewModel.notifyPropertyChanged(BaseScreenViewModel.ACCOUNTS)
        screenViewModel.notifyPropertyChanged(213)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel!!.backgroundStyle = appearance
        viewModel!!.setLoading(false)
        // Each lookup may fail when the layout lacks the view, and missing views are simply
        // skipped.
        val firstTextView: TextView? = view.findViewById(2131362833)
        if (firstTextView != null) {
            firstTextView.configureText { }
        }
        val secondTextView: TextView? = view.findViewById(2131362834)
        if (secondTextView != null) {
            secondTextView.configureText { }
        }
        val thirdTextView: TextView? = view.findViewById(2131362835)
        if (thirdTextView != null) {
            thirdTextView.configureText { }
        }
        val fourthTextView: TextView? = view.findViewById(2131362836)
        if (fourthTextView != null) {
            fourthTextView.configureText { }
        }
        val accountPickerView: View? = view.findViewById(2131361869)
        if (accountPickerView != null) {
            accountPickerView.setOnClick(::onAccountPickerClick)
        }
    }

    private fun onAccountPickerClick() {
        // The result handler ignores the selection, and autoDismiss is off. An Analytics press
        // event is recorded after the dialog is shown.
        val dialog = AccountPickerDialog()
        dialog.onResult = { }
        dialog.autoDismiss = false
        dialog.show(parentFragmentManager, "account_picker")
        Analytics.trackEvent(Analytics.Action.press)
    }

    /**
     * Without a view model, the style is only stored on the fragment and is applied later in
     * onViewCreated.
     */
    fun setBackground(appearance: BaseScreenViewModel.BackgroundStyle) {
        this.appearance = appearance
        val screenViewModel = viewModel
        if (screenViewModel != null) {
            screenViewModel.backgroundStyle = appearance
        }
    }
}
