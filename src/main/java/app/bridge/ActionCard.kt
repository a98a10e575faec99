/*
 * Draws a clickable card with a border that centres its content and applies a body text style to
 * it. The background, border and ripple are clipped to the theme's medium shape, and the content
 * is dimmed when the card is disabled.
 */
package app.bridge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.SurfaceColors
import app.ui.theme.TypographyScale

@Composable
internal fun ActionCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    // Order matters here: clip comes first so the background and ripple stay inside the shape, and
    // padding comes after clickable so the padded margin is also tappable. Alpha comes last, so
    // the 0.38 dimming covers only the content, not the border or background drawn before it.
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .border(1.dp, SurfaceColors.outline, MaterialTheme.shapes.medium)
            .background(SurfaceColors.surface)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(AppTheme.spacing.medium)
            // Disabled cards are dimmed.
            .alpha(if (!enabled) 0.38f else 1.0f),
        contentAlignment = Alignment.Center,
    ) {
        // Text inside the content uses bodyMedium by default unless it sets its own style.
        ProvideTextStyle(TypographyScale.bodyMedium) {
            content()
        }
    }
}
