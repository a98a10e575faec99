/*
 * Draws a text layout in the leading margin of the paragraph where this span starts, using a fill
 * or stroke DrawStyle and an optional alpha on the shared paint. The margin is the rounded offsetX
 * plus the leading margin, and width is reserved only when that margin exceeds the rounded width.
 * Drawing is handed to SegmentDrawer, and the paint's style and alpha are restored afterwards.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import app.draw.stub.ColorFilterHolder
import app.draw.stub.DrawFill
import app.draw.stub.DrawStyle
import kotlin.math.abs
import kotlin.math.round
import textlayout.TextLayout
import unit.Density
import util.MoneyUtil

internal class StyledLeadingMarginSpan(
    val textLayout: TextLayout,
    private val offsetX: Float,
    private val offsetY: Float,
    leadingMargin: Float,
    private val alpha: Float,
    private val drawStyle: DrawStyle,
    val bounds: Density,
    width: Float,
) : LeadingMarginSpan {
    private val myLeadingMargin: Int = MoneyUtil.roundToInt(offsetX + leadingMargin)
    /**
     * Example: width 10 with margin 13 gives -3, so getLeadingMargin returns 3; width 20 gives 7
     * and returns 0, for first and later lines alike.
     */
    private val adjustWidth = MoneyUtil.roundToInt(width).minus(myLeadingMargin)
    override fun getLeadingMargin(first: Boolean): Int {
        return if (adjustWidth >= 0) 0 else abs(adjustWidth)
    }

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        left: Int,
        direction: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (canvas == null) {
            return
        }
        val centerY = (top + bottom) / 2.0f
        // The start x is left minus the margin, kept at or above 0: left 5 with margin 13 gives 0.
        val x = (left - myLeadingMargin).coerceAtLeast(0)
        // Only the line that begins at the span start draws, so a multi-line paragraph draws once;
        // the text must be Spanned for the cast to succeed.
        if ((text as Spanned).getSpanStart(this) == start && paint != null) {
            // The style is saved before the DrawStyle switch so it can be put back once drawing
            // ends.
            val style = paint.style
            when (val style = drawStyle) {
                DrawFill -> {
                    paint.style = Paint.Style.FILL
                }

                is ColorFilterHolder -> {
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = style.width
                        paint.strokeMiter = style.miter
                        paint.strokeCap = when (style.cap) {
                            1 -> Paint.Cap.ROUND
                            2 -> Paint.Cap.SQUARE
                            else -> Paint.Cap.BUTT
                        }
                        paint.strokeJoin = when (style.join) {
                            1 -> Paint.Join.ROUND
                            2 -> Paint.Join.BEVEL
                            else -> Paint.Join.MITER
                        }
                        paint.pathEffect = null
                    }
            }
            val drawer = SegmentDrawer(
                this,
                // both offsets packed into one long, x in the high 32 bits
                (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL),
                direction,
                canvas,
                paint,
                x,
                centerY
            )
            var originalAlpha: Int? = null
            // A NaN alpha keeps the paint's own alpha; otherwise 0.5 maps to round(127.5) = 128,
            // and the old value is put back after drawing.
            if (!alpha.isNaN()) {
                originalAlpha = paint.alpha
                paint.alpha = round(alpha * 255.0f).toInt()
            }
            drawer.draw()
            if (originalAlpha != null) {
                paint.alpha = originalAlpha
            }
            paint.style = style
        }
    }
}
