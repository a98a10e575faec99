package resources

import model.Account
import model.AccountDetails

/** The signed-in customer's accounts: the list, the one the app shows, and an account's details. */
interface AccountService {
    /** Loads the account list, or delivers the cached one. */
    fun loadAccountList(callback: Callback<List<Account>>?)

    /** The account the app shows (the default account); null until the list is loaded. */
    fun getCurrentAccount(): Account?

    fun selectAccount(account: Account?)

    fun getSelectedIndex(): Int

    /** Loads [account]'s details with the optional parts that [flags] asks for. */
    fun fetchAccountSummary(account: Account?, flags: Int, callback: Callback<AccountDetails>?)

    /** Loads [account]'s details again (its billing included). */
    fun refreshAccountDetails(account: Account?, callback: Callback<AccountDetails>?)
}
