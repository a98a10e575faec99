/*
 * Carries the picker's selected account, null when none, and the account list it shows.
 */
package app.registration.picker

import maintenance.Account

data class RegistrationAccountPickerViewState(
    val selectedAccount: Account? = null,
    val accounts: List<Account> = emptyList()
) {
    companion object {
        val EMPTY = RegistrationAccountPickerViewState()
    }
}
