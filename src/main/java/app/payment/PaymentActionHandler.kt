/*
 * Routes payment actions: navigate-up and view-terms call the supplied callbacks, adding a payment
 * method starts IFrameActivity through the result launcher, and every other action goes to the
 * view model's handle. The state is a snapshot fixed at construction, so the extras reflect the
 * state the handler was built with.
 */
package app.payment

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.draratix.mobile.ui.billing.wallet.IFrameActivity

class PaymentActionHandler(
    private val onClose:       () -> Unit,
    private val onRetry:       () -> Unit,
    private val resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context:       Context,
    private val state:         PaymentUiState,
    private val viewModel:     PaymentViewModel,
) : Function1<PaymentAction, Unit> {
    override operator fun invoke(action: PaymentAction) {
        when {
            action == PaymentAction.NavigateUp   -> onClose()
            action == PaymentAction.ViewTerms    -> onRetry()

            action is PaymentAction.AddPaymentMethod -> {
                // The cast throws if the handler was built over any state other than
                // CardFormState.
                val state = this.state as PaymentUiState.CardFormState
                // empty_wallet is true when state.methods has no items, and payment_type is chosen
                // by action.isBank.
                resultLauncher.launch(
                    Intent(context, IFrameActivity::class.java)
                        .putExtra("customer_id", state.customerId)
                        .putExtra("save_to_wallet", action.save)
                        .putExtra("empty_wallet", state.methods.none())
                        .putExtra("payment_type", if (action.isBank) "DD" else "CC"),
                )
            }
            else -> viewModel.handle(action)
        }
    }
}
