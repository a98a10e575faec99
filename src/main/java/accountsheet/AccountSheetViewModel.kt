/*
 * Holds the sheet's account rows, the pick listener and the inactive flag as observable state.
 * Accounts are requested once, when the view model is created, and each row is built with
 * disableInactiveAccounts as it stands when the callback runs.
 */
package accountsheet

import app.ui2.ListenableViewModel
import com.draratix.mobile.BR
import com.draratix.mobile.DraratixMobileApplication

class AccountSheetViewModel : ListenableViewModel() {

    private val accountManager = DraratixMobileApplication.getServiceFactory().accountService

    var clickListener: AccountPickerClickListener? by state(null, BR.clickListener)
    var customerAccounts: List<AccountSheetItem> by state(ArrayList(), BR.customerAccounts)
    var disableInactiveAccounts: Boolean by state(false)

    init {
        accountManager.getAccounts { accounts ->
            customerAccounts = accounts.map { AccountSheetItem(it, disableInactiveAccounts) }
        }
    }

    interface AccountPickerClickListener {
        fun onAccountPicked(shouldRefresh: Boolean)
    }
}
