/*
 * Shows a dialog as a Material 3 modal bottom sheet. alertDialog passes the dismiss callback,
 * modifier, sheet state and content colour on to ModalBottomSheet. It then hands the title and
 * body lambdas to ModalSheetLambda, which stacks them around a divider inside the sheet.
 * sheetState defaults to a freshly remembered state, so each call site keeps its own expansion
 * state unless one is passed in.
 */
package app.bridge

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object AlertDialogHost {

    /**
     * A dialog shown as a modal bottom sheet: the title, a divider, then the scrolling content.
     * Container colour, scrim and drag handle always come from the sheet defaults.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun alertDialog(
        onDismissRequest: () -> Unit,
        title: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        sheetState: SheetState = rememberModalBottomSheetState(),
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        scrimColor: Color = BottomSheetDefaults.ScrimColor,
        dragHandle: (@Composable () -> Unit)? = BottomSheetSingletons.dragHandle,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // contentColor is the caller's value, so text and icons inside the sheet pick it up as
        // their local content colour.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = contentColor,
            scrimColor = BottomSheetDefaults.ScrimColor,
            dragHandle = BottomSheetSingletons.dragHandle,
        ) {
            // The title is drawn first, padded, and the content lambda follows in a scrolling
            // column under the divider.
            ModalSheetLambda(title, content).invoke(this)
        }
    }
}
