package com.draratix.mobile.ui.common.control

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/** A pie chart: one slice per entry, drawn clockwise from the top in its colour, sized by its share of the total. */
class PieChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** One slice: its colour and its value. */
    class PieSlice(@JvmField val color: Int, @JvmField val value: Float)

    private var slices: List<PieSlice> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    /** Shows [data]; null shows an empty chart. */
    fun setData(data: List<PieSlice>?) {
        slices = data ?: emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = slices.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        // The largest circle that fits inside the padding, centred.
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        bounds.set(left, top, left + size, top + size)
        var start = -90f
        for (slice in slices) {
            val sweep = 360f * slice.value / total
            paint.color = slice.color
            canvas.drawArc(bounds, start, sweep, true, paint)
            start += sweep
        }
    }
}
