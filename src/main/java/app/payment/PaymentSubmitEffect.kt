/*
 * Shows the card form's snackbar message, if any, and turns a tap on its action into a Retry
 * action. The message and label are UiText values resolved against the context. An Empty message
 * skips the snackbar entirely, and an Empty label shows it with no action button.
 */
package app.payment

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.textfield.UiText
import kotlinx.coroutines.CoroutineScope

class PaymentSubmitEffect(
    private val state:             PaymentUiState.CardFormState,
    private val snackbarHostState: SnackbarHostState,
    private val context:           Context,
    private val onEvent:           (PaymentAction) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val title = state.snackbar.message
        if (title is UiText.Empty) return
        val resolve = title.resolve(context)
        val actionLabel = state.snackbar.actionLabel
        val resolvedAction = if (actionLabel is UiText.Empty) null else actionLabel.resolve(context)
        // showSnackbar suspends until the snackbar is dismissed or its action is tapped, and only
        // then is the result checked.
        when (
            snackbarHostState.showSnackbar(
                message           = resolve,
                actionLabel       = resolvedAction,
                withDismissAction = false,
            )
        ) {
            SnackbarResult.Dismissed       -> Unit
            SnackbarResult.ActionPerformed -> onEvent(PaymentAction.Retry)
        }
    }
}
