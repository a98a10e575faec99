package app.registration.validate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign

/**
 * Renders the error title, centred. Precondition: state.validationError must be a
 * RegistrationValidateViewModel.Action.Error, otherwise the cast throws during composition.
 */
@Composable
fun PrimaryTextContent(state: RegistrationValidateViewState) {
    Text(
        (state.validationError as RegistrationValidateViewModel.Action.Error).title.resolve(LocalContext.current),
        textAlign = TextAlign.Center,
    )
}
