package app.registration.validate

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The error dialog: dismissing clears the error through onAction; ActionCallbackContent,
 * PrimaryTextContent and SecondaryTextContent fill the button, title and text slots.
 */
@Composable
fun FormFieldLayout(onAction: (VerificationAction) -> Unit, state: RegistrationValidateViewState) {
    val lambda = remember(onAction) { { onAction(VerificationAction.ClearErrors) } }
    // Both text slots cast validationError to Error, so this layout must only be composed
    // while that error is set.
    AlertDialog(
        onDismissRequest = lambda,
        confirmButton = { ActionCallbackContent(onAction) },
        title = { PrimaryTextContent(state) },
        text = { SecondaryTextContent(state) },
    )
}
