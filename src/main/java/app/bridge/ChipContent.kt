/*
 * Lays out a button's row content inside a box whose minimum size and inner padding come from the
 * size and style pair. SurfaceContent builds it after providing the text style and calls invoke.
 * invoke turns the pair into dp values and builds a Row with the given arrangement, vertically
 * centred children and the caller's content.
 */
package app.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ChipContent(
    val arrangement: Arrangement.Horizontal,
    val content: @Composable RowScope.() -> Unit,
    val size: ButtonSize,
    val variant: ButtonStyle
) {
    /**
     * A composable, so invoke can only be called from inside a composition, as SurfaceContent
     * does.
     */
    @Composable
    fun invoke() {
        // Tertiary uses a minimum width of 100; other variants take 316, 216 or 116 by size.
        val width = if (variant == ButtonStyle.Tertiary) {
            100
        } else {
            when (size) {
                ButtonSize.Large -> 316
                ButtonSize.Medium -> 216
                ButtonSize.Small -> 116
            }
        }
        // Unlike width, the minimum height depends only on size, so Tertiary and other variants
        // share the same height.
        val height = when (size) {
            ButtonSize.Large -> 55
            ButtonSize.Medium -> 45
            ButtonSize.Small -> 35
        }
        // Padding follows width: Tertiary gets 16 horizontally, others 64 for the two larger sizes
        // and 20 for Small.
        val horizontal = if (variant == ButtonStyle.Tertiary) {
            16
        } else {
            when (size) {
                ButtonSize.Large, ButtonSize.Medium -> 64
                ButtonSize.Small -> 20
            }
        }
        // Because defaultMinSize comes before padding, these paddings sit inside the minimum box.
        // For example, a non-Tertiary Small leaves at least 76 by 17 dp for content: 116 minus 2
        // times 20, and 35 minus 2 times 9.
        val vertical = when (size) {
            ButtonSize.Large -> 16
            ButtonSize.Medium -> 12
            ButtonSize.Small -> 9
        }
        // Example: non-Tertiary Small gives a 116 by 35 box with 20 and 9 padding.
        Row(
            modifier = Modifier
                .defaultMinSize(width.dp, height.dp)
                .padding(horizontal = horizontal.dp, vertical = vertical.dp),
            horizontalArrangement = arrangement,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
