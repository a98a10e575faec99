/*
 * Checks an account number's length and publishes the result to the view model's accountError
 * state.
 */
package app.billing.autopay

class AccountNumberCheck(private val viewModel: AutoPayViewModel) {
    operator fun invoke(accountNumber: String) {
        val accountErrorStateFlow = viewModel.accountError

        // Empty input clears the error, 3 or 18 characters give FIELD_LENGTH, and 4 through 17
        // pass.
        val triple =
            if (accountNumber.length != 0 && (accountNumber.length < 4 || accountNumber.length > 17)) FieldValidator.ValidationError.FIELD_LENGTH else null
        accountErrorStateFlow.value = triple
    }
}
