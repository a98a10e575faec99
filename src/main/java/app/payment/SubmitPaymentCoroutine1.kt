package app.payment

import app.textfield.UiText

/**
 * Coroutine body that sends [request] to the event channel of [viewModel].
 *
 * @property viewModel The owning [PaymentViewModel] whose channel receives the event.
 * @property request The [UiText] event to send.
 */
class SubmitPaymentCoroutine1(
    private val viewModel: PaymentViewModel,
    private val request: UiText
) {
    /**
     * Sends the event and completes with [Unit].
     */
    suspend fun invokeSuspend(): Any? {
        // Returns only after send has handed the event to the channel, so Unit means delivery to
        // the channel.
        viewModel.eventChannel.send(request)
        return kotlin.Unit
    }
}
