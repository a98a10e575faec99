/*
 * Draws a pill-shaped outlined label: a Row whose modifier chain adds a 1 dp CircleShape border
 * and then theme padding, so the padding sits inside the outline. Children are spaced by the
 * extra-small spacing and centred vertically. The colour reaches them both as LocalContentColor
 * and, through SurfaceContentLambda, as the text style colour.
 */
package app.bridge

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

object ContentSurface {

    /**
     * A bordered row padded inside its border; the content draws in the border colour. The
     * border and padding are added to the caller's modifier.
     */
    @JvmStatic
    @Composable
    fun surface(
        modifier: Modifier = Modifier,
        color: Color,
        content: @Composable () -> Unit,
    ) {
        // Bordered row padded inside the border
        Row(
            modifier = modifier
                .border(1.dp, color, CircleShape)
                .padding(
                    start = AppTheme.spacing.large,
                    top = AppTheme.spacing.small,
                    end = AppTheme.spacing.large,
                    bottom = AppTheme.spacing.small,
                ),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icons read LocalContentColor, but Text prefers an explicit style colour over it,
            // which is why SurfaceContentLambda also copies the colour into the style.
            CompositionLocalProvider(LocalContentColor provides color) {
                SurfaceContentLambda(color, content).invoke()
            }
        }
    }
}
