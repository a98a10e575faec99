package app.registration.validate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ActionButtonContent(
    private val dialog: RegistrationValidateViewModel.Dialog
) {
    @Composable
    operator fun invoke() {
        // This has the same Dialog.Error precondition; the message uses the default alignment.
        Text(
            (dialog as RegistrationValidateViewModel.Dialog.Error).message.asString()
        )
    }
}
