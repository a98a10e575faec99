/*
 * Draws whichever payment state the MutableState holds, passing it to TypedCrossfade with its
 * three optional arguments null. For each state the crossfade renders, it builds a
 * PaymentStateContent from the same callbacks and invokes it with that state, which picks the
 * screen body.
 */
package app.payment

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.billing.PaymentMethod
import app.bridge.TypedCrossfade

class PaymentScreenContent(
    private val scope:            MutableState<PaymentUiState>,
    private val onClose:          () -> Unit,
    private val viewModel:        PaymentViewModel,
    private val onRetry:          () -> Unit,
    private val resultLauncher:   ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context:          Context,
    private val onConfirm:        () -> Unit,
    private val onMethodSelected: (PaymentMethod) -> Unit,
    private val onToggle:         () -> Unit,
    private val onTogglePaperless: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Reading scope.value during composition subscribes this function, so assigning a new
        // state recomposes it and hands the new value to TypedCrossfade.
        TypedCrossfade(scope.value, null, null, null) { state ->
            PaymentStateContent(onClose, viewModel, onRetry, resultLauncher, context, onConfirm, onMethodSelected, onToggle, onTogglePaperless)(state)
        }
    }
}
