package app.accounts

import app.billing2.AccountListEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.ListItem

/**
 * The guest outage screens' shared state: the accounts the last lookup matched and the one chosen,
 * whose outage status the status and report screens show.
 */
class AccountStore {
    private val accountsState = MutableStateFlow<List<AccountListEntry>>(emptyList())
    private val accountNumberState = MutableStateFlow<String?>(null)
    private val outageStatusState = MutableStateFlow<ListItem?>(null)
    private val guestInfoState = MutableStateFlow<AccountListEntry?>(null)

    val accounts: StateFlow<List<AccountListEntry>> = accountsState
    val accountNumber: StateFlow<String?> = accountNumberState

    /** The chosen account's outage status; null until one of the matched accounts is chosen. */
    val outageStatus: StateFlow<ListItem?> = outageStatusState

    /** The chosen account's record as the lookup gave it; null until one is chosen. */
    val guestInfo: StateFlow<AccountListEntry?> = guestInfoState

    fun putAccounts(accounts: List<AccountListEntry>) {
        accountsState.value = accounts
        select()
    }

    fun putAccountNumber(accountNumber: String) {
        accountNumberState.value = accountNumber
        select()
    }

    /** Marks the outage of [accountNumber] as reported at [reportedAt], once the server has taken the report. */
    fun putReported(accountNumber: String, reportedAt: String) {
        accountsState.value = accountsState.value.map {
            if (it.accountNumber == accountNumber) it.copy(status = "REPORTED", outageReported = reportedAt) else it
        }
        select()
    }

    private fun select() {
        guestInfoState.value = accountsState.value.firstOrNull { it.accountNumber == accountNumberState.value }
        outageStatusState.value = accountsState.value.firstOrNull { it.accountNumber == accountNumberState.value }?.let {
            // Any status other than a reported outage means the power is on.
            val reported = it.status.equals("REPORTED", ignoreCase = true)
            ListItem(it.accountNumber, it.maskedAccountNumber ?: it.accountNumber, it.address ?: it.maskedAddress,
                it.status.orEmpty(), it.outageReported, it.estimatedRestorationTime != null, !reported, it.estimatedRestorationTime)
        }
    }
}
