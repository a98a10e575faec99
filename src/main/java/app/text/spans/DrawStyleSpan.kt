/*
 * Applies a DrawStyle to the paint used for a span of text. A fill style sets FILL, while a
 * ColorFilterHolder switches to STROKE, copies its width, miter, join and cap, and clears any path
 * effect.
 */
package app.text.spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.draw.stub.ColorFilterHolder
import app.draw.stub.DrawFill
import app.draw.stub.DrawStyle

class DrawStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint?) {
        // A null paint is ignored and nothing is changed.
        if (textPaint == null) return
        when (val style = style) {
            DrawFill -> textPaint.style = Paint.Style.FILL
            is ColorFilterHolder -> {
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = style.width
                textPaint.strokeMiter = style.miter
                // Join and cap codes map 1 and 2 to the named shapes; any other value, such as 0,
                // falls back to MITER or BUTT.
                textPaint.strokeJoin = when (style.join) {
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                textPaint.strokeCap = when (style.cap) {
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                textPaint.pathEffect = null
            }
        }
    }
}
