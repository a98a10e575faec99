package defaultaccount

import androidx.databinding.Observable
import app.ui2.ListenableViewModel
import com.draratix.mobile.BR
import com.draratix.mobile.DraratixMobileApplication
import model.Account
import resources.Callback

/**
 * The default-account screen's state: the customer's accounts, the account chosen as the new
 * default, and the change sent to the profile.
 */
class DefaultAccountViewModel : ListenableViewModel() {
    private val accountService = DraratixMobileApplication.getServiceFactory().accountService

    var accounts: List<Account> = emptyList()

    /** The chosen account; the change can be sent once it is not already the default. */
    var defaultAccount: Account? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.canSubmit)
        }

    val canSubmit: Boolean get() = defaultAccount?.isDefault == false

    fun addCallback(callback: Observable.OnPropertyChangedCallback) = addOnPropertyChangedCallback(callback)

    fun removeCallback(callback: Observable.OnPropertyChangedCallback) = removeOnPropertyChangedCallback(callback)

    /** Loads the account list; a failed load leaves the list empty. */
    fun getAccounts() {
        accountService.loadAccountList { result ->
            accounts = result.data.orEmpty()
            notifyPropertyChanged(BR.accounts)
        }
    }

    /** Makes [account] the profile's default; once saved it is also the account the app shows. */
    fun setDefaultAccounts(account: Account, callback: Callback<Any?>) {
        accountService.setDefaultAccount(account) { result ->
            if (result.isSuccess()) accountService.selectAccount(account)
            callback.onResult(result)
        }
    }
}
