/*
 * Cancels a payment from the view model. It sets the loading flag, logs a start event and calls
 * the delete use case with the account number, payment id and amount read from view model state.
 * It then maps the result to an error message, or to a success message followed by the onSuccess
 * and onDismiss callbacks, and finally clears loading.
 */
package app.payment

import app.domain.usecase.UseCase.UseCaseResult.GenericError
import app.domain.usecase.UseCase.UseCaseResult.Loading
import app.domain.usecase.UseCase.UseCaseResult.Success
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.feature.toErrorMessage
import app.payment3.DeletePaymentUseCase
import app.textfield.UiText
import app.util.combine.orZero
import com.draratix.mobile.R

internal suspend fun PaymentViewModel.cancelPaymentCoroutine() {
    isLoading.value = true

    AnalyticsLogger.logSimpleEvent(AnalyticsEvent.delete_payment_network_start)

    // A missing account or billing item does not stop the call: the account number and payment id
    // fall back through orEmpty to empty strings.
    when (
        val result =
            deletePaymentUseCase(
                DeletePaymentUseCase.Params(
                    accountNumber = accountsListStore.value?.accountNumber.orEmpty(),
                    confirmationNumber = billingHistoryItem.value?.paymentId.orEmpty(),
                    originalPaymentAmount = billingHistoryItem.value?.amountPaid.orZero()
                )
            )
    ) {
        // Loading coming back from a finished call is treated as a failure and shown with the
        // generic message.
        Loading -> {
            AnalyticsLogger.logSimpleEvent(AnalyticsEvent.delete_payment_network_error)

            errorMessage.value = ErrorMessageState(message = UiText.FormattedResource(R.string.el_unexpected_error_occurred))
        }

        is GenericError -> {
            AnalyticsLogger.logSimpleEvent(AnalyticsEvent.delete_payment_network_error)

            errorMessage.value = ErrorMessageState(
                message = if (result.error != null) {
                    toErrorMessage(serviceError = result.error)
                } else {
                    UiText.FormattedResource(R.string.el_unexpected_error_occurred)
                }
            )
        }

        is Success -> {
            AnalyticsLogger.logSimpleEvent(AnalyticsEvent.delete_payment_network_complete)

            events.send(UiText.FormattedResource(R.string.el_payment_cancelled))

            onSuccess()
            onDismiss()
        }
    }

    // Runs after whichever branch was taken, so loading is cleared for success and error results
    // alike.
    isLoading.value = false
}
