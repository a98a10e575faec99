/*
 * Compute the horizontal shift that brings an ellipsized line back inside the layout:
 * startEllipsisOffset serves left-to-right lines starting left of zero, endEllipsisOffset serves
 * right-to-left lines ending past the layout width. Each returns 0 for any other line, so for a
 * given line at most one is nonzero.
 */
package app.text.span

import android.graphics.Paint
import android.text.Layout
import android.text.Layout.Alignment.ALIGN_CENTER
import kotlin.math.abs

internal fun startEllipsisOffset(
  layout: Layout,
  line: Int,
  paint: Paint,
): Float {
  val left = layout.getLineLeft(line)
  return when {
    layout.getEllipsisCount(line) <= 0 ||
      layout.getParagraphDirection(line) != 1 || left >= 0 -> 0f
    else -> {
      val ellipsisStart = layout.getLineStart(line)
      val drawEllipsisAt = layout.getPrimaryHorizontal(ellipsisStart + layout.getEllipsisStart(line)) - left
      val lineWidth = drawEllipsisAt + paint.measureText("…")
      when (layout.getParagraphAlignment(line)) {
        // E.g. left -20, width 100, lineWidth 60 gives 20 + 40 = 60, or 20 + 20 = 40 when
        // centered.
        ALIGN_CENTER -> abs(left) + (layout.width - lineWidth) / 2
        else -> abs(left) + (layout.width - lineWidth)
      }
    }
  }
}

internal fun endEllipsisOffset(
  layout: Layout,
  line: Int,
  paint: Paint,
): Float =
  when {
    layout.getEllipsisCount(line) <= 0 ||
      layout.getParagraphDirection(line) != -1 ||
      layout.width >= layout.getLineRight(line) -> 0f
    else -> {
      val ellipsisStart = layout.getLineStart(line)
      val drawEllipsisAt = layout.getPrimaryHorizontal(ellipsisStart + layout.getEllipsisStart(line))
      val lineWidth = layout.getLineRight(line) - drawEllipsisAt + paint.measureText("…")
      when (layout.getParagraphAlignment(line)) {
        // Mirrors the start case, measuring from the line's right edge instead.
        ALIGN_CENTER -> layout.width - layout.getLineRight(line) - (layout.width - lineWidth) / 2
        else -> layout.width - layout.getLineRight(line) - (layout.width - lineWidth)
      }
    }
  }
