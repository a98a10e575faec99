/*
 * Shows a modal bottom sheet with a title styled as titleLarge above the caller's content. The
 * sheet state can be passed in so the caller can drive the sheet.
 */
package app.bridge

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.textfield.currentDensity

/** A bottom sheet with a title above its content, closed by dismissing it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoModalSheet(
    onDismissRequest: () -> Unit,
    title: @Composable () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // When no state is given, the default state is remembered in the caller's composition.
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Only the title gets the horizontal inset; the content spans the full width, so it
            // must pad itself where it needs to.
            Column(modifier = Modifier.padding(horizontal = currentDensity().medium)) {
                // ProvideTextStyle makes titleLarge the default for text in the title slot, and a
                // style set inside the slot still overrides it.
                ProvideTextStyle(MaterialTheme.typography.titleLarge) { title() }
            }
            content()
        }
    }
}
