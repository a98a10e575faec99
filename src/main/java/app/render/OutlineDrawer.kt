/*
 * Fills an outline with a solid color and picks the draw call by outline kind: drawRect for
 * rectangles, drawPath for paths and for rounded outlines that carry a prebuilt path, and
 * drawRoundRect for the remaining simple rounded ones. Offsets, sizes and radii are packed into
 * Longs, with the first float's raw bits high and the second's low.
 */
package app.render

import app.draw.stub.DrawFill
import app.draw.stub.DrawScope2
import geometry.FloatRect

/**
 * Draws [outline] filled with [color].
 */
fun DrawScope2.drawOutline(outline: Outline2, color: Long) {
    val fill = DrawFill.INSTANCE

    when (outline) {
        is Outline2.RectOutline -> {
            val r = outline.rect
            // The top-left packs left high and top low, and the size comes from packSize.
            drawRect(
                color,
                r.left.toRawBits().toLong() shl 32 or (r.top.toRawBits().toLong() and 0xFFFFFFFFL),
                r.packSize(),
                1f,
                fill,
                3
            )
        }

        is Outline2.RoundedOutline -> {
            val path = outline.roundRectPath
            if (path != null) {
                drawPath(path, color, 1f, fill)
            } else {
                val rr = outline.roundRect
                // Simple round rects use the top-left x radius for both axes
                val radius = java.lang.Float.intBitsToFloat((rr.topLeftRadius shr 32).toInt())
                val topLeft = rr.left.toRawBits().toLong() shl 32 or (rr.top.toRawBits().toLong() and 0xFFFFFFFFL)
                val width = rr.getWidth()
                val height = rr.getHeight()
                val quadSize = width.toRawBits().toLong() shl 32 or (height.toRawBits().toLong() and 0xFFFFFFFFL)
                // The same radius fills both halves, so every corner is circular.
                val cornerRadius = radius.toRawBits().toLong() shl 32 or (radius.toRawBits().toLong() and 0xFFFFFFFFL)
                drawRoundRect(color, topLeft, quadSize, cornerRadius, fill)
            }
        }

        is Outline2.PathOutline -> {
            drawPath(outline.path, color, 1f, fill)
        }
    }
}

/**
 * Width and height are right - left and bottom - top with no clamping, so an inverted rect gives
 * negative halves; e.g. 10, 20, 40, 60 packs 30f and 40f.
 */
fun FloatRect.packSize(): Long {
    val w = right - left
    val h = bottom - top
    return w.toRawBits().toLong() shl 32 or (h.toRawBits().toLong() and 0xFFFFFFFFL)
}
