/*
 * Moves the canvas sideways before an ellipsized last line is drawn, by the sum of
 * startEllipsisOffset and endEllipsisOffset, and reserves no margin of its own.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Moves displayed text to show start or end ellipsis.
 */
// TODO: Any constraints on which line to move the text?!?!?!
internal class EllipsisLeadingMarginSpan(
) : LeadingMarginSpan {
  /**
   * No indent is reserved, so every line keeps its normal width.
   */
  override fun getLeadingMargin(first: Boolean): Int = 0

  override fun drawLeadingMargin(
    canvas: Canvas?,
    paint: Paint?,
    x: Int,
    direction: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout?,
  ) {
    if (layout == null) return
    if (paint == null) return
    val lineStart = start
    val line = layout.getLineForOffset(lineStart)
    val lastLine = layout.lineCount - 1
    // Only the layout's final line is ever shifted.
    if (line != lastLine) {
      return
    }
    if (layout.getEllipsisCount(line) <= 0) {
      return
    }
    val translateX = startEllipsisOffset(layout, line, paint) + endEllipsisOffset(layout, line, paint)
    if (translateX == 0f) return
    canvas!!.translate(translateX, 0f)
  }
}
