/*
 * Wraps the picker's callbacks, config and state holder in a callable composable that renders
 * RegistrationAccountPickerScreen with the current view state and forwards each account selection.
 */
package app.registration.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import maintenance.AccountItem

/**
 * Shows the account picker screen for the current view state.
 */
internal class ActionSheetContent(
    val onDismiss: () -> Unit,
    private val onSelected: (AccountItem) -> Unit,
    private val config: RegistrationAccountPickerConfig,
    private val stateHolder: State<RegistrationAccountPickerViewState>
) {
    @Composable
    operator fun invoke() {
        // Reading the State's value during composition subscribes this call, so it recomposes
        // whenever the view state changes.
        val state = stateHolder.value
        val onDismiss = this.onDismiss
        val onSelected1 = this.onSelected
        val stateHolder = this.stateHolder
        val config = this.config
        // The selection lambda is remembered with the four locals as keys, so it keeps its
        // identity across recompositions until one of them changes.
        RegistrationAccountPickerScreen(
            viewState = state,
            onAccountSelected = remember(onDismiss, onSelected1, stateHolder, config) {
                { item: AccountItem -> onSelected1(item) }
            }
        )
    }
}
