/*
 * Draws the content, then a filled circle centred at center over it, with the progress state times
 * radius as its radius. AnimatedCircularProgress hands it to drawWithContent.
 */
package app.bridge

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class RingFadeDrawer(
    val color: Color,
    val radius: Float,
    val center: Offset,
    val progressState: State<Float>
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // circle grows with the progress up to the full radius
        val progress = progressState.value * radius
        // Example: progress 0.25 with radius 200 draws a 50 px circle over the content.
        scope.drawCircle(color, progress, center)
    }
}
