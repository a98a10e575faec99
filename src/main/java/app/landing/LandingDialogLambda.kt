/*
 * Provides the landing message dialog's confirm button, labelled with the platform Copy string; it
 * reads and clears state objects owned by the caller, so its effect shows up in the caller's
 * dialog.
 */
package app.landing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

@Composable
internal fun LandingDialogConfirmButton(
    context: Context,
    messageDialogText: MutableState<String>,
    isMessageDialogVisible: MutableState<Boolean>,
) {
    // If getSystemService returns null, nothing is copied, yet the dialog still closes.
    TextButton(
        onClick = {
            // Copies the shown message and closes the dialog.
            val clipboard = context.getSystemService(ClipboardManager::class.java)
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, messageDialogText.value))
            isMessageDialogVisible.value = false
        },
    ) {
        Text(text = stringResource(android.R.string.copy))
    }
}
