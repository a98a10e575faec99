/*
 * Renders an error action's message as plain text, resolved against the current Android context.
 */
package app.registration.validate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

internal class ActionButtonContent(
    private val dialog: RegistrationValidateViewModel.Action
) {
    @Composable
    operator fun invoke() {
        // The cast requires dialog to be an Action.Error; any other subtype throws
        // ClassCastException.
        Text(
            (dialog as RegistrationValidateViewModel.Action.Error).message.resolve(LocalContext.current)
        )
    }
}
