/*
 * Gives a row body the bodyLarge text style from TypographyScale. The body is then laid out
 * through WeightedRowContent, and the shared size state is passed on unchanged.
 */
package app.bridge

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.ui.theme.TypographyScale

class SurfaceContent2(
    val content: @Composable BoxScope.() -> Unit,
    val scope: MutableState<IntSize>,
) {
    @Composable
    fun Content(rowScope: RowScope) {
        val label = TypographyScale.bodyLarge
        val body = WeightedRowContent(
            content = content,
            scope = scope,
        )
        // ProvideTextStyle merges this style into the current text style for the body.
        ProvideTextStyle(label) {
            body.Content(rowScope)
        }
    }
}
