package app.pdf.ui

import app.model.MaintenanceResponse
import app.ui2.BaseScreenViewModel
import com.draratix.mobile.DraratixMobileApplication
import model.AccountDetails
import resources.Callback

/**
 * The storm-mode home (StormPayBillFragment): the current account's bill while storm mode lasts,
 * the storm status it keeps checking, and whether a refresh or payment is in progress.
 */
class StormPayBillViewModel : BaseScreenViewModel() {
    /** The storm modes of the screen: OFF once a payment or report went through. */
    enum class Mode { ON, OFF }

    /** True while the storm status is checked; false once storm mode has ended. */
    @JvmField var checking = true

    /** True while the account's details are loaded again. */
    @JvmField var processing = false

    @JvmField var mode = Mode.ON

    /** The current account's details, once loaded. */
    var details: AccountDetails? = null

    fun addCallback(callback: androidx.databinding.Observable.OnPropertyChangedCallback) = addOnPropertyChangedCallback(callback)

    fun removeCallback(callback: androidx.databinding.Observable.OnPropertyChangedCallback) = removeOnPropertyChangedCallback(callback)

    /** Asks for the storm status; storm mode has ended when the reply is not a storm any more. */
    fun checkMaintenance(callback: Callback<MaintenanceResponse>) =
        DraratixMobileApplication.getServiceFactory().apiService.checkStatus(callback)

    /** Loads the current account's details (again, when [force]); 588 tells the screen the refresh ended. */
    fun refresh(force: Boolean) {
        val account = accountService.getCurrentAccount() ?: return
        val done = Callback<AccountDetails> { result ->
            if (result.isSuccess()) details = result.data
            processing = false
            notifyChange()
            notifyPropertyChanged(588)
        }
        if (force) accountService.refreshAccountDetails(account, done) else accountService.fetchAccountSummary(account, 0, done)
    }

    fun setMode(mode: Mode) {
        this.mode = mode
        notifyChange()
    }

    /** Whether [accountNumber] is the account whose details are shown. */
    fun matchesAccount(accountNumber: String?): Boolean = details?.accountNumber == accountNumber

}
