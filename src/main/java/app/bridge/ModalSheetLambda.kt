/*
 * Lays out a sheet's inner content: the title lambda padded by BottomSheetContentLambda under the
 * sheetTitle style, then a 2 dp primary-coloured divider. The actions lambda follows in a
 * vertically scrolling column under the sheetBody style, so a long body scrolls while the title
 * stays fixed.
 */
package app.bridge

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.TypographyScale

class ModalSheetLambda(
    val sheetContent: @Composable () -> Unit,
    val actions: @Composable ColumnScope.() -> Unit
) {

    @Composable
    fun invoke(sheetScope: ColumnScope) {
        // Title
        ProvideTextStyle(TypographyScale.sheetTitle) {
            BottomSheetContentLambda(sheetContent).invoke()
        }

        HorizontalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.primary)

        // Scrollable column holding the body
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Body
            ProvideTextStyle(TypographyScale.sheetBody) {
                // IconContentLambda wraps actions in its own Column, so they run in a ColumnScope
                // nested inside the scrolling column.
                IconContentLambda(actions).invoke()
            }
        }
    }
}
