/*
 * Routes actions for the Content state to constructor callbacks, and sends every action it does
 * not match to the view model. In PaymentStateContent the screen's onConfirm fills the onSubmit
 * slot here, and onMethodSelected fills onConfirm.
 */
package app.payment

import app.billing.PaymentMethod

class PaymentEventHandler(
    private val onClose:           () -> Unit,
    private val onSubmit:          () -> Unit,
    private val onConfirm:         (PaymentMethod) -> Unit,
    private val state:             PaymentUiState,
    private val onToggle:          () -> Unit,
    private val onTogglePaperless: (Boolean) -> Unit,
    private val viewModel:         PaymentViewModel,
) : Function1<PaymentAction, Unit> {
    override operator fun invoke(action: PaymentAction) {
        when (action) {
            PaymentAction.NavigateUp              -> onClose()
            PaymentAction.Submit                  -> onSubmit()
            // Casts the snapshot taken at construction, so the method passed is the one from that
            // state.
            PaymentAction.NavigateAutopay         -> onConfirm((state as PaymentUiState.Content).method)
            PaymentAction.NavigateContactUs       -> onToggle()
            // Passes the current toggled value as it stands; the callback decides the new value.
            PaymentAction.NavigatePaperless       -> onTogglePaperless((state as PaymentUiState.Content).toggled)
            else                                  -> viewModel.handle(action)
        }
    }
}
