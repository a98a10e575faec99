/*
 * Compares the confirmation entry with the view model's current account number and sets
 * ACCOUNT_MISMATCH on confirmAccountError when they differ.
 */
package app.billing.autopay

class ConfirmAccountCheck(private val viewModel: AutoPayViewModel) {
    operator fun invoke(confirmAccountNumber: String) {
        val confirmAccountErrorStateFlow = viewModel.confirmAccountError
        val value = viewModel.accountNumber.value as String
        // Empty input clears the error, so a mismatch shows only once something is typed.
        val triple =
            if (confirmAccountNumber.length != 0 && confirmAccountNumber != value) FieldValidator.ValidationError.ACCOUNT_MISMATCH else null

        confirmAccountErrorStateFlow.value = triple
    }
}
