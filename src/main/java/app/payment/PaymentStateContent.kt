/*
 * Picks the body for each PaymentUiState subtype. Loading and Failure get an inline lambda that
 * closes the screen on NavigateUp and forwards any other action to the view model. The card form
 * and content states get a handler object remembered across recompositions.
 */
package app.payment

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.billing.PaymentMethod

class PaymentStateContent(
    private val onClose:         () -> Unit,
    private val viewModel:       PaymentViewModel,
    private val onRetry:         () -> Unit,
    private val resultLauncher:  ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context:         Context,
    private val onConfirm:       () -> Unit,
    private val onMethodSelected: (PaymentMethod) -> Unit,
    private val onToggle:        () -> Unit,
    private val onTogglePaperless: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(state: PaymentUiState) {
        when (state) {
            is PaymentUiState.Loading -> {
                LoadingContent(state) { action: PaymentAction ->
                    if (action == PaymentAction.NavigateUp) onClose() else viewModel.handle(action)
                }
            }
            is PaymentUiState.Failure -> {
                FailureContent(state) { action: PaymentAction ->
                    if (action == PaymentAction.NavigateUp) onClose() else viewModel.handle(action)
                }
            }
            is PaymentUiState.CardFormState -> {
                // The keys include state, so each new CardFormState snapshot builds a fresh
                // handler; otherwise the handler would keep using the first snapshot's customer
                // and methods.
                val handler = remember(onClose, onRetry, resultLauncher, context, state, viewModel) {
                    PaymentActionHandler(onClose, onRetry, resultLauncher, context, state, viewModel)
                }
                CardFormContent(state, handler)
            }
            is PaymentUiState.Content -> {
                // Keyed the same way, so the handler's casts and reads always use the state now
                // shown.
                val handler = remember(onClose, onConfirm, onMethodSelected, state, onToggle, onTogglePaperless, viewModel) {
                    PaymentEventHandler(onClose, onConfirm, onMethodSelected, state, onToggle, onTogglePaperless, viewModel)
                }
                ContentBody(state, handler)
            }
        }
    }
}
