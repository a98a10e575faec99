/*
 * Draws a text button whose click asks the view model to validate the account number.
 */
package app.registration.validate

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ContinueButtonContent(
    private val viewModel: RegistrationValidateViewModel
) {
    @Composable
    operator fun invoke() {
        // remember keyed on viewModel keeps one lambda across recompositions, so TextButton sees a
        // stable onClick until the view model changes.
        val onClick: () -> Unit = remember(viewModel) {
            {
                viewModel.validateAccountNumber()
            }
        }
        TextButton(
            onClick = onClick,
            content = VerificationComposables.textButtonLabelContent
        )
    }
}
