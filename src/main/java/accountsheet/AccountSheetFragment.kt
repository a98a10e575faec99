/*
 * A bottom sheet lists the user's accounts through AccountSheetViewModel and acts as that view
 * model's pick listener. The listener is set in onAttach, before onCreateView binds the view model
 * to the layout. The caller must set disableInactiveSelected before the view is created, because
 * onCreateView copies it into the view model at that point. A pick always closes the sheet, and
 * dismissListener runs first only when the pick asks for a refresh.
 */
package accountsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.billing.wallet.BottomSheetShowListener
import app.dashboard.ui.DebugMenuBottomSheetFragment
import app.ui.binding.RecyclerItemBinding
import com.draratix.mobile.BR
import com.draratix.mobile.R

class AccountSheetFragment : DebugMenuBottomSheetFragment(), AccountSheetViewModel.AccountPickerClickListener {

    var dismissListener: (() -> Unit)? = null
    private val viewModel: AccountSheetViewModel by viewModels()
    var disableInactiveSelected = false
    override fun onAttach(context: Context) {
        viewModel.clickListener = this
        super.onAttach(context)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 is DialogFragment.STYLE_NORMAL, so only the theme is changed.
        setStyle(0, R.style.AjustableBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.sheet_account_list, container, false)
        val binding: RecyclerItemBinding? = DataBindingUtil.bind(view)
        binding?.setItem(viewModel)
        viewModel.disableInactiveAccounts = disableInactiveSelected
        // The view model is bound before the flag is copied in, so the change is announced for the
        // layout to see the new value.
        viewModel.notifyPropertyChanged(BR.disableInactiveAccounts)
        return view
    }

    override fun onAccountPicked(shouldRefresh: Boolean) {
        // The dismiss listener fires only when a refresh is requested; the sheet closes either way.
        if (shouldRefresh) dismissListener?.invoke()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(this, 1))
        return dialog
    }
}
