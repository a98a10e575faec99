/*
 * Holds the guest's choice among the matched accounts and turns it into a [ViewState] by combining
 * the shared [AccountStore] list with local selection, loading and error flags. The screen sends
 * [ScreenEvent]s to [onEvent], and Continue runs the outage validation again for the chosen
 * account number. A matching record is written back into the store, and the store's account number
 * is set, before [navigateNext] runs, so the next screen reads the fresh status. A missing match
 * or a failed call shows the error dialog instead.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounts.AccountStore
import app.billing2.AccountListEntry
import app.domain.usecase.FlowingUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import outage.OutageValidationUseCase

/**
 * Lets a guest pick one of the accounts the outage lookup matched. Continue looks the chosen
 * account up again, so the status screen shows its current outage, then moves on.
 */
class CydeFenAccountPickerViewModel @AssistedInject constructor(
    private val accountStore: AccountStore,
    private val validationUseCase: OutageValidationUseCase,
    @Assisted private val navigateNext: () -> Unit
) : ViewModel() {
    /**
     * The selection is kept as an auid rather than an entry, so it is resolved again each time the
     * store's list changes.
     */
    private val selectedAuid = MutableStateFlow<String?>(null)
    private val isLoading = MutableStateFlow(false)
    private val showErrorDialog = MutableStateFlow(false)

    /**
     * The selected entry is looked up by auid in the current list, so it becomes null if that auid
     * is no longer present; the state keeps flowing for five seconds after the last collector
     * leaves and starts as an empty ViewState().
     */
    val state: StateFlow<ViewState> = combine(accountStore.accounts, selectedAuid, isLoading, showErrorDialog) { accounts, auid, loading, error ->
        ViewState(accounts, accounts.firstOrNull { it.auid == auid }, loading, error)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ViewState())

    fun onEvent(event: ScreenEvent) {
        when (event) {
            is ScreenEvent.SelectAccount -> selectedAuid.value = event.aUID
            ScreenEvent.CloseErrorDialog -> showErrorDialog.value = false
            ScreenEvent.Continue -> submit()
            // NavigateUp changes no state in this view model.
            ScreenEvent.NavigateUp -> {}
        }
    }

    private fun submit() {
        // Continue with no selection, or with an auid not in the stored list, does nothing.
        val account = accountStore.accounts.value.firstOrNull { it.auid == selectedAuid.value } ?: return
        viewModelScope.launch {
            // Each call starts its own collection of the validation flow, which can emit Loading
            // before its result.
            validationUseCase.asFlow(OutageValidationUseCase.Params.ByAccount(account.accountNumber)).collect { result ->
                when (result) {
                    FlowingUseCase.UiState.Loading -> isLoading.value = true
                    is FlowingUseCase.UiState.Success -> {
                        isLoading.value = false
                        // The account is found again by account number in the fresh results; for
                        // example, with 3 results and none for the chosen number, the error dialog
                        // shows and nothing is stored.
                        val match = result.value.firstOrNull { it.accountNumber == account.accountNumber }
                        if (match == null) {
                            showErrorDialog.value = true
                        } else {
                            // The fresh record replaces the one the first lookup gave.
                            accountStore.putAccounts(accountStore.accounts.value.map { if (it.accountNumber == match.accountNumber) match else it })
                            // This runs after putAccounts, so the store's selection step finds the
                            // replaced record rather than the old one.
                            accountStore.putAccountNumber(match.accountNumber)
                            navigateNext()
                        }
                    }
                    is FlowingUseCase.UiState.GenericError, FlowingUseCase.UiState.NetworkError -> {
                        isLoading.value = false
                        showErrorDialog.value = true
                    }
                }
            }
        }
    }

    /**
     * Assisted injection supplies the store and the use case from the graph, while the screen
     * passes in its own navigation callback when it creates the view model.
     */
    @AssistedFactory
    interface ViewModelFactory {
        fun create(navigateNext: () -> Unit): CydeFenAccountPickerViewModel
    }
}

/** The matched accounts, the one picked, and whether a look-up runs or failed. */
data class ViewState(
    val accounts: List<AccountListEntry> = emptyList(),
    val selectedAccount: AccountListEntry? = null,
    val isLoading: Boolean = false,
    val showErrorDialog: Boolean = false
)
