package app.text.span

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import preconditions.throwIllegalArgumentException
import preconditions.throwIllegalStateException

@Suppress("unused")
class PlaceholderSpan : ReplacementSpan() {

  @SuppressLint("DocumentExceptions")
  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fmi: Paint.FontMetricsInt?,
  ): Int {
    // Set first so the width and height getters stop throwing.
    laidOut = true
    val density = /* todo: density */ paint.textSize
    // The advance in `Paint` is strictly horizontal, and vertical spacing is based on
    // `FontMetrics` instead. See Paint.getFontMetricsInt for more information
    paint.fontMetricsInt
      .also { fm ->
        fontMetrics = fm
        // A line height of zero also throws, not only a negative one.
        if (fm.descent <= fm.ascent) {
          throwIllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
      }
      .run {
        width = ceil(0f).toInt()
        height = ceil(0f).toInt()

        fmi?.apply {
          ascent = fontMetrics.ascent
          descent = fontMetrics.descent
          leading = fontMetrics.leading

          // If needed, expand the line height so it is enough to show items in their intrinsic size.
          if (ascent > -this@PlaceholderSpan.height) {
            ascent = -this@PlaceholderSpan.height
          }
          // Top and bottom are widened to cover the adjusted ascent and descent.
          top = min(fontMetrics.top, ascent)
          bottom = max(fontMetrics.bottom, descent)
        }
      }

    // The advance reported to the layout is the span's width.
    return width
  }

  /** Indicates whether we have called [getSize] and have a result available. */
  private var laidOut = false

  /** The result of `Paint.getFontMetricsInt` when the text is laid out, in pixels. */
  lateinit var fontMetrics: Paint.FontMetricsInt

  /**
   * The width in pixels of the [PlaceholderSpan]; only readable once laid out.
   */
  var width: Int = 0
    get() {
      // Reading before getSize throws IllegalStateException.
      if (!laidOut) throwIllegalStateException("PlaceholderSpan is not laid out yet.")
      return field
    }

  /**
   * The height in pixels of the [PlaceholderSpan]; only readable once laid out.
   */
  var height: Int = 0
    get() {
      if (!laidOut) throwIllegalStateException("PlaceholderSpan is not laid out yet.")
      return field
    }

  @Suppress("UNUSED_PARAMETER")
  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint,
  ) {
  }
}
