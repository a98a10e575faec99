package app.ui2

import com.draratix.mobile.BR
import com.draratix.mobile.DraratixMobileApplication
import model.Account
import resources.AccountService
import resources.ResourceProvider

/** Base of the view models of the screens that show the account header. */
open class BaseScreenViewModel : BaseListItem() {
    /** The colour behind the screen's header. */
    enum class BackgroundStyle {
        ON_WHITE,
        ON_BLACK,
        ON_PRIMARY
    }

    /** The signed-in customer's accounts; the header shows the current one. */
    @JvmField
    val accountService: AccountService = DraratixMobileApplication.getServiceFactory().accountService

    @JvmField
    val resourceProvider: ResourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider

    /** The account list once [init] has loaded it; empty until then. */
    @JvmField
    var accounts: List<Account> = emptyList()

    var backgroundStyle: BackgroundStyle = BackgroundStyle.ON_WHITE
        set(value) {
            field = value
            notifyPropertyChanged(BR.backgroundStyle)
        }

    /** Whether the last load failed. */
    var isError: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.error)
        }

    /** Loads the account list; property 210 then tells the screen to load for the current account (213). */
    fun init() {
        accountService.loadAccountList { result ->
            accounts = result.data.orEmpty()
            notifyPropertyChanged(ACCOUNTS)
            notifyPropertyChanged(BR.currentAccount)
        }
    }

    /** Whether the account list is loaded, so that the screen can load the current account's data. */
    fun canLoadAlerts(): Boolean = accounts.isNotEmpty()

    /** Whether the header offers the account picker: the customer has more than one account. */
    fun canSwitchAccounts(): Boolean = accounts.size > 1

    fun isSelectable(): Boolean = canSwitchAccounts()

    /** The line under the header's account; screens that show one override it. */
    open fun getLabel(): String? = null

    /** Shown in parentheses after the account number when not empty; screens that add one override it. */
    open fun getAccountSuffix(): String = ""

    companion object {
        /** The property id that tells that the account list or the current account changed. */
        const val ACCOUNTS = 210
    }
}
