/*
 * Renders the error dialog's message, resolved with the current context; like PrimaryTextContent,
 * it throws unless validationError is an Action.Error.
 */
package app.registration.validate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun SecondaryTextContent(state: RegistrationValidateViewState) {
    Text((state.validationError as RegistrationValidateViewModel.Action.Error).message.resolve(LocalContext.current))
}
