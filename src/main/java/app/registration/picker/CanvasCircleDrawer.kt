/*
 * Implements (DrawScope) -> Unit so an instance can be passed wherever a draw lambda is expected,
 * converting its Dp thickness to pixels with the scope's density on each draw.
 */
package app.registration.picker

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/** Draws a horizontal line across the full width, [radius] thick, along the top edge. */
internal class CanvasCircleDrawer(private val radius: Dp, private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val actualRadius = radius.toPx()
            // A stroke is centred on its path, so putting y at half the width keeps it inside the
            // top of the bounds; e.g. 4.dp at density 2 gives an 8px stroke at y = 4px, covering
            // 0–8px.
            val half = radius.toPx() / 2f
            val start = Offset(
                x = 0f,
                y = half
            )
            val end = Offset(
                x = size.width,
                y = radius.toPx() / 2f
            )
            drawLine(
                color = color,
                start = start,
                end = end,
                strokeWidth = actualRadius
            )
        }
    }
}
