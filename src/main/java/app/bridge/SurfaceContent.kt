/*
 * Wraps ChipContent in a text style chosen from the button size, so all text in the chip's row
 * inherits it. StateContent calls invoke inside its content-colour provider.
 */
package app.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import app.ui.theme.TypographyScale

class SurfaceContent(
    val arrangement: Arrangement.Horizontal,
    val content: @Composable RowScope.() -> Unit,
    val size: ButtonSize,
    val variant: ButtonStyle
) {
    @Composable
    fun invoke() {
        // The style depends only on the size; variant only reaches ChipContent, where it sets
        // width and padding.
        val textStyle = when (size) {
            ButtonSize.Large -> TypographyScale.titleMediumBold
            ButtonSize.Medium -> TypographyScale.titleSmallBold
            ButtonSize.Small -> TypographyScale.captionBold
        }
        // ProvideTextStyle merges this style into the current text style for everything
        // ChipContent and its content lambda compose.
        ProvideTextStyle(textStyle) {
            ChipContent(arrangement, content, size, variant).invoke()
        }
    }
}
