package app.viewmodel

import androidx.databinding.BaseObservable
import model.Account

/** One account row of an account list (layout_default_account_list_item): the account and whether its row is checked. */
class AccountViewModel(@JvmField val currentAccount: Account) : BaseObservable() {
    val accountNumber: String get() = currentAccount.accountNumber

    /** Every account of the customer's list can be chosen. */
    val isEnabled: Boolean get() = true

    /** The row's check mark, first on the default account; a change redraws the row. */
    var isChecked: Boolean = currentAccount.isDefault
        set(value) {
            field = value
            notifyChange()
        }
}
