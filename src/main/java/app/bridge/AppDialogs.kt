/*
 * Two thin wrappers over Material 3 dialogs. The alert routes its OK button and an outside
 * dismissal to the same onDismiss, so the caller hides it in one place. The bottom sheet stacks
 * the caller's content above its buttons in one padded column.
 */
package app.bridge

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.textfield.currentDensity

/** An alert with a title and a text, closed by its OK button or by dismissing it. */
@Composable
fun AppAlertDialog(
    onDismiss: () -> Unit,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    textContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
) {
    // There is no separate dismiss button, and OK also calls onDismiss, so the caller cannot tell
    // a confirm from a dismissal.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        title = title,
        text = text,
        textContentColor = textContentColor,
    )
}

/** A bottom sheet with its content above a row of [buttons]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBottomSheet(
    onDismiss: () -> Unit,
    buttons: @Composable ColumnScope.() -> Unit,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    content: @Composable ColumnScope.() -> Unit,
) {
    // No sheet state is passed, so the sheet uses the library's default state and the caller has
    // no handle to hide it from outside.
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = containerColor,
        contentColor = contentColor,
    ) {
        Column(Modifier.fillMaxWidth().padding(currentDensity().medium)) {
            // Content is composed before buttons, so the buttons always sit at the bottom of the
            // column under the same padding.
            content()
            buttons()
        }
    }
}
