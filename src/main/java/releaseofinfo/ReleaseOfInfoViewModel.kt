package releaseofinfo

import app.ui2.ListenableViewModel
import com.draratix.mobile.R
import common.Result
import resources.AccountService
import resources.Callback
import resources.ResourceProvider

/**
 * Release of information: which of the account's services (electric, gas or both) the utility may
 * release the usage information of to a supplier. The account's choice is loaded with its details
 * and saved with the account service; property 922 tells the screen that the banner changed.
 */
class ReleaseOfInfoViewModel(
    private val accountService: AccountService,
    @JvmField val resourceProvider: ResourceProvider,
) : ListenableViewModel() {

    /** The choice as the API keeps it (electric "E", gas "G", both "B", none "N"); null until loaded. */
    @JvmField var selected: String? = null

    fun updateElectricSelected() = select(ELECTRIC)

    fun updateGasSelected() = select(GAS)

    fun updateBothUtilitiesSelected() = select(BOTH)

    private fun select(value: String) {
        selected = value
        notifyPropertyChanged(BANNER)
    }

    /** Which services the chosen release covers; null while nothing is released. */
    fun getBannerMessage(): String? = when (selected) {
        ELECTRIC -> resourceProvider.getString(R.string.release_of_info_banner, resourceProvider.getString(R.string.release_of_info_electric))
        GAS -> resourceProvider.getString(R.string.release_of_info_banner, resourceProvider.getString(R.string.release_of_info_gas))
        BOTH -> resourceProvider.getString(R.string.release_of_info_banner, resourceProvider.getString(R.string.release_of_info_both))
        else -> null
    }

    /** Loads the current account's details (the account list first, unless it is loaded) and takes its stored choice. */
    fun loadData() {
        accountService.loadAccountList {
            val account = accountService.getCurrentAccount() ?: return@loadAccountList
            accountService.fetchAccountSummary(account, 0) { result ->
                if (result.isSuccess()) {
                    selected = result.data?.releaseOfInformation
                    notifyPropertyChanged(BANNER)
                }
            }
        }
    }

    /** Saves the chosen release for the current account; [callback] gets true once it is stored. */
    fun submit(callback: Callback<Boolean>) {
        val account = accountService.getCurrentAccount()!!
        accountService.setReleaseInfo(account.accountNumber, selected) { result ->
            callback.onResult(Result(result.isSuccess(), result.error))
        }
    }

    companion object {
        const val ELECTRIC = "E"
        const val GAS = "G"
        const val BOTH = "B"
        /** The property id of the banner message. */
        const val BANNER = 922
    }
}
