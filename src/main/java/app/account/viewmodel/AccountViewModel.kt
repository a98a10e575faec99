package app.account.viewmodel

import app.account.model.AccountDetails
import app.ui2.BaseScreenViewModel
import model.Account
import resources.AccountService

/**
 * The Choice ID screen: the electric and gas Choice IDs of the account shown in the account
 * picker, read from the account's details. The binding calls [refresh] and [load] when it binds.
 */
class AccountViewModel(accountService: AccountService) : BaseScreenViewModel() {
    private var details: AccountDetails? = null
    private var loadedAccount: Account? = null
    private var hidden = false

    fun getAccountDetails(): AccountDetails? = details

    /** True while the Choice IDs are loading; the screen then shows only the loading animation. */
    fun isHidden(): Boolean = hidden

    /** Forgets the Choice IDs when the picker now shows another account, so that [load] fetches its own. */
    fun refresh() {
        if (loadedAccount !== accountService.getCurrentAccount()) {
            details = null
        }
    }

    /** Loads the current account's Choice IDs, unless they are loaded or loading. */
    fun load() {
        if (hidden || details != null) return
        hidden = true
        notifyChange()
        accountService.loadAccountList {
            val account = accountService.getCurrentAccount()
            if (account == null) {
                hidden = false
                isError = true
                // No account: nothing to load, and the rebind that notifyChange starts must not load again.
                details = AccountDetails(null, null)
                notifyChange()
                return@loadAccountList
            }
            accountService.fetchAccountSummary(account, 0) { result ->
                hidden = false
                loadedAccount = account
                details = result.data?.let { AccountDetails(it.electricChoiceId, it.gasChoiceId) } ?: AccountDetails(null, null)
                isError = !result.isSuccess()
                notifyChange()
            }
        }
    }
}
