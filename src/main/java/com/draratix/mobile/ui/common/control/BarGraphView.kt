package com.draratix.mobile.ui.common.control

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.chart.BarItem

/**
 * A bar graph of a few bars side by side (for example the current and the previous bill). Each bar
 * is drawn to scale with its value text over it and its label under it; a placeholder bar
 * (displayType 3) shows only its text. A tap selects a bar, which is drawn in the selected colour
 * and reported to the [SelectionListener].
 */
class BarGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Told the index of the bar the user taps. */
    fun interface SelectionListener {
        fun onSelectionChanged(index: Int)
    }

    /** The selection listener under the name the chart binding (ChartBindingImpl) implements. */
    interface OnSelectionChangedListener : SelectionListener

    /** Gives the spoken text of a bar (empty: the bar's own label and value are spoken). */
    fun interface LabelProvider {
        fun getLabel(context: Context, index: Int): String
    }

    private var bars: List<BarItem> = emptyList()
    private var listener: SelectionListener? = null
    private var labelProvider: LabelProvider? = null

    /** The selected bar's index. */
    private var selection: Int = 0

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x9E, 0xB8, 0xD3) }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x00, 0x5C, 0xA8) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 13 * density
        textAlign = Paint.Align.CENTER
    }

    /** The bars to draw, in order; null draws none. */
    fun setBarData(data: List<*>?) {
        bars = data.orEmpty().filterIsInstance<BarItem>()
        updateDescription()
        requestLayout()
        invalidate()
    }

    fun getBarData(): List<BarItem> = bars

    fun getSelection(): Int = selection

    fun setSelection(index: Int) {
        selection = index
        updateDescription()
        invalidate()
    }

    fun setOnSelectionChangedListener(listener: SelectionListener?) {
        this.listener = listener
    }

    fun setAccessibilityProvider(provider: LabelProvider?) {
        labelProvider = provider
        updateDescription()
    }

    /** What a bar says to accessibility services. */
    fun describeBar(index: Int): String {
        val spoken = labelProvider?.getLabel(context, index).orEmpty()
        if (spoken.isNotEmpty()) return spoken
        val bar = bars.getOrNull(index) ?: return ""
        return listOfNotNull(bar.label?.replace('\n', ' '), bar.valueText).joinToString(", ")
    }

    private fun updateDescription() {
        contentDescription = describeBar(selection)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize((bars.size.coerceAtLeast(1) * 96 * density).toInt(), widthMeasureSpec)
        val height = resolveSize((180 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bars.isEmpty()) return
        val lineHeight = textPaint.fontSpacing
        val slot = width.toFloat() / bars.size
        val barWidth = slot * 0.5f
        // Space under the bars for a two-line label, over them for the value text.
        val bottom = height - 2 * lineHeight - 4 * density
        val top = lineHeight + 4 * density
        val max = bars.filter { it.displayType != 3 }.maxOfOrNull { it.value }?.takeIf { it > 0f } ?: 1f
        bars.forEachIndexed { index, bar ->
            val centre = slot * index + slot / 2
            var valueY = bottom - 4 * density
            if (bar.displayType != 3) {
                val barTop = bottom - (bottom - top) * (bar.value / max)
                canvas.drawRect(centre - barWidth / 2, barTop, centre + barWidth / 2, bottom,
                    if (index == selection) selectedPaint else barPaint)
                valueY = barTop - 4 * density
            }
            bar.valueText?.let { canvas.drawText(it, centre, valueY, textPaint) }
            bar.label?.split('\n')?.forEachIndexed { line, text ->
                canvas.drawText(text, centre, bottom + lineHeight * (line + 1), textPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bars.isEmpty() || !isEnabled) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val index = (event.x / (width.toFloat() / bars.size)).toInt().coerceIn(0, bars.size - 1)
            performClick()
            selectBar(index)
        }
        return true
    }

    /** Selects bar [index] as a tap does, telling the listener. */
    fun selectBar(index: Int) {
        if (index !in bars.indices) return
        setSelection(index)
        listener?.onSelectionChanged(index)
    }
}
