package nickname

import app.account.AccountCallback
import app.ui2.ListenableViewModel
import com.draratix.mobile.DraratixMobileApplication

/** The nickname form's state: the nickname typed for the account the app shows, and its save. */
class InputViewModel : ListenableViewModel() {
    @JvmField
    val accountRepository = DraratixMobileApplication.getServiceFactory().accountService

    /** The typed nickname; it starts as the account's current one. */
    @JvmField
    var nickname: String? = accountRepository.getSelectedAccount()?.alias

    fun getNickname(): String? = nickname

    /** Saves [nickname] as the nickname of account [accountNumber]; a blank one clears it. */
    fun updateAccountNickname(accountNumber: String, nickname: String?, callback: AccountCallback) =
        accountRepository.updateAccountInfo(accountNumber, nickname, callback)
}
