package app.registration.validate

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The error dialog's button: its click clears the error through onAction; the label is the fixed
 * VerificationComposables.textButtonSecondaryLabelContent.
 */
@Composable
fun ActionCallbackContent(onAction: (VerificationAction) -> Unit) {
    // Remembered against onAction, so the callback identity stays stable across recompositions.
    val lambda = remember(onAction) { { onAction(VerificationAction.ClearErrors) } }
    TextButton(onClick = lambda, content = VerificationComposables.textButtonSecondaryLabelContent)
}
