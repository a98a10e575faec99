/*
 * Reads the current view state and renders it through AutoPayState with an event handler built
 * from the dismiss action and the view model.
 */
package app.cydefen.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.billing.autopay.ResultCallback

class OutageReportStateBinder(
    private val onDismiss: () -> Unit,
    private val viewModel: CydeFenReportViewModel,
    private val stateHolder: MutableState<CydeFenReportViewState>
) {

    @Composable
    fun Content() {
        // Reading the state's value here makes this composable recompose whenever the state
        // changes.
        val state = stateHolder.value
        // Keyed on onDismiss and viewModel, so the handler is rebuilt only when either of them
        // changes.
        val onEvent = remember(onDismiss, viewModel) {
            ResultCallback(onDismiss, viewModel, 1)
        }
        AutoPayState.render(state, onEvent)
    }
}
