/*
 * Sets a length error for the routing number and asks the view model to check the number only when
 * no error results.
 */
package app.billing.autopay

class RoutingNumberCheck(private val viewModel: AutoPayViewModel) {
    suspend operator fun invoke(routingNumber: String) {
        val routingStateFlow = viewModel.routingError
        val routingState =
            if (routingNumber.length != 0 && routingNumber.length != 9) FieldValidator.ValidationError.FIELD_LENGTH else null
        routingStateFlow.value = routingState
        // Empty input clears the error but is blank, so checkRouting runs only for 9-character
        // non-blank numbers.
        if (viewModel.routingError.value == null && !routingNumber.isBlank()) {
            viewModel.checkRouting(routingNumber)
        }
    }
}
