/*
 * Draws a horizontal line across the full width of the drawing area, with its stroke width given
 * in dp and its colour as a packed Long.
 */
package app.registration.validate

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class CanvasStrokeDrawer(
    private val strokeWidth: Float,
    private val color: Long
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Converted with the DrawScope's density; at strokeWidth 2 and density 3 this is 6px.
            val strokeWidthPx = Dp(strokeWidth).toPx()
            // Horizontal line along the top edge, centred on half the stroke width
            val verticalLine = Dp(strokeWidth).toPx() / 2
            // With 6px width the centre sits at y=3, so the stroke spans y 0 to 6 and touches the
            // top edge.
            val start = Offset(0f, verticalLine)
            val width = size.width
            val end = Offset(width, verticalLine)
            drawLine(
                Color(color.toULong()),
                start,
                end,
                strokeWidthPx
            )
        }
    }
}
