package app.registration.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.registration.RegistrationViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import maintenance.Account

class RegistrationAccountPickerViewModel(val featureViewModel: RegistrationViewModel) : ViewModel() {
    /**
     * Starts as EMPTY. Each new pair of lookup results and selected result builds a fresh view
     * state in the view model's scope.
     */
    val state: StateFlow<RegistrationAccountPickerViewState> =
        combine(featureViewModel.lookupResults, featureViewModel.selectedLookupResult) { results, selected ->
            RegistrationAccountPickerViewState(
                selectedAccount = selected,
                accounts = results
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            RegistrationAccountPickerViewState.EMPTY
        )

    /** Close goes up, Continue opens the web step for the selected account, a selection is kept. */
    fun onAction(action: NavigationResult, navigateUp: () -> Unit, navigateWebview: (Account?) -> Unit) {
        when (action) {
            NavigationResult.CloseResult -> navigateUp()
            NavigationResult.ContinueResult -> navigateWebview(featureViewModel.selectedLookupResult.value)
            is NavigationResult.SelectAccountResult -> SubmitActionFunction(action, this)
        }
    }
}
