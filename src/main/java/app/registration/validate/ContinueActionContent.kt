/*
 * Shows an error action's title as centred text, resolved through the current context.
 */
package app.registration.validate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign

internal class ContinueActionContent(
    private val dialog: RegistrationValidateViewModel.Action
) {
    @Composable
    operator fun invoke() {
        // dialog must be an Action.Error; any other subtype throws ClassCastException here.
        Text(
            (dialog as RegistrationValidateViewModel.Action.Error).title.resolve(LocalContext.current),
            textAlign = TextAlign.Center
        )
    }
}
