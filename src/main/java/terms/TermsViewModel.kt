package terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings3.TypedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View model of the terms and privacy screen. Until the terms have been accepted the screen is in
 * overview mode: it asks for acceptance and continues only once the switch is on.
 */
class TermsViewModel(private val typedPreferences: TypedPreferences) : ViewModel() {
    private val accepted = MutableStateFlow(false)

    val uiState: StateFlow<TermsUiState> = combine(
        typedPreferences.observe(TypedPreferences.PreferenceKey.TermsAccepted),
        accepted
    ) { termsAccepted, accepted ->
        TermsUiState(overviewMode = termsAccepted != true, state = accepted)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), TermsUiState())

    fun onAction(action: TermsAction, navigateUp: () -> Unit) {
        when (action) {
            TermsAction.NavigateUp -> navigateUp()
            is TermsAction.AcceptTerms -> accepted.value = action.accepted
            TermsAction.Continue -> viewModelScope.launch {
                // Continue is enabled only once the switch is on; the acceptance is kept for good.
                if (accepted.value) {
                    typedPreferences.put(TypedPreferences.PreferenceKey.TermsAccepted, true)
                    navigateUp()
                }
            }
        }
    }
}

/** overviewMode: the terms still wait for acceptance; state: the acceptance switch. */
data class TermsUiState(
    val overviewMode: Boolean = false,
    val state: Boolean = false
)
