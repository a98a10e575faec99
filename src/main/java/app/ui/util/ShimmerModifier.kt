/*
 * Returns a plain Modifier when not loading. While loading, it draws a rectangle in the theme's
 * surfaceVariant colour, with an alpha that an infinite transition animates, in place of the
 * target's own drawing.
 */
package app.ui.util

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent

/** While [loading], hides what it is applied to behind a pulsing placeholder. */
@Composable
fun shimmerModifier(loading: Boolean): Modifier {
    if (!loading) return Modifier
    val color = MaterialTheme.colorScheme.surfaceVariant
    // The alpha goes from 0.3 to 0.9 over 800 ms and back again, so one full pulse takes 1.6 s.
    val alpha = rememberInfiniteTransition(label = "shimmer")
        .animateFloat(0.3f, 0.9f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "shimmer alpha")
    // drawContent is never called here, so the target itself is not drawn while this modifier is
    // applied.
    return Modifier.drawWithContent { drawRect(color.copy(alpha = alpha.value)) }
}
