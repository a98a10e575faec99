package com.draratix.mobile.ui.common.control

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.draratix.mobile.R

/**
 * A row of mutually exclusive segments (for example electric and gas). The labels come from the
 * `segments` string array of the layout; the selected segment is highlighted and reported to the
 * [IndexListener].
 */
class DraratixSegmentedControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told the new index each time the user picks another segment. */
    fun interface IndexListener {
        fun onIndexChanged(tab: Int)
    }

    private var listener: IndexListener? = null

    /** The selected segment; -1 while none is selected. */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            for (i in 0 until childCount) {
                val segment = getChildAt(i)
                segment.isSelected = i == value
                (segment as? TextView)?.setTypeface(null, if (i == value) Typeface.BOLD else Typeface.NORMAL)
            }
        }

    init {
        orientation = HORIZONTAL
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DraratixSegmentedControl)
        val labels = ta.getTextArray(R.styleable.DraratixSegmentedControl_segments)
        val initial = ta.getInt(R.styleable.DraratixSegmentedControl_selectedSegment, -1)
        ta.recycle()
        labels?.forEach { addSegment(it) }
        selectedIndex = initial
    }

    /** Adds a segment with the given label at the end. */
    fun addSegment(label: CharSequence) {
        val index = childCount
        val segment = TextView(context)
        segment.text = label
        segment.gravity = Gravity.CENTER
        segment.minHeight = (40 * resources.displayMetrics.density).toInt()
        segment.setBackgroundResource(R.drawable.segment_background)
        segment.setTextColor(context.getColorStateList(R.color.segment_text))
        segment.isClickable = true
        segment.setOnClickListener { select(index) }
        addView(segment, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        segment.isSelected = index == selectedIndex
    }

    private fun select(index: Int) {
        if (index == selectedIndex) return
        selectedIndex = index
        listener?.onIndexChanged(index)
    }

    fun setOnSegmentedControlSelectionListener(listener: IndexListener?) {
        this.listener = listener
    }
}
