package com.draratix.mobile.ui.common.control

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.draratix.mobile.R

/**
 * A bubble with a pointer on its lower edge, drawn behind its children. The pointer sits at
 * [setPosition]'s fraction of the width, so it can point at the selected bar of a chart.
 */
class SpeechBubbleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val pointer = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.brand_container) }
    private val path = Path()
    private val rect = RectF()
    private var position = 0.5f

    init {
        setWillNotDraw(false)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + pointer.toInt())
    }

    /** Moves the pointer to the given fraction (0 to 1) of the width. */
    fun setPosition(position: Float) {
        this.position = position.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val bottom = height - pointer
        rect.set(0f, 0f, width.toFloat(), bottom)
        val radius = 8 * density
        canvas.drawRoundRect(rect, radius, radius, paint)
        val x = (width * position).coerceIn(pointer, width - pointer)
        path.reset()
        path.moveTo(x - pointer, bottom)
        path.lineTo(x, height.toFloat())
        path.lineTo(x + pointer, bottom)
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
