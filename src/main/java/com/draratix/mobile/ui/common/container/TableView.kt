package com.draratix.mobile.ui.common.container

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

/**
 * A scrolling table: a header row and one row per item of its [Adapter]. While it scrolls (and once
 * laid out) it tells the [ScrollIndicator] whether more rows lie above or below.
 */
class TableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    /** The table's columns and rows. */
    abstract class Adapter {
        abstract fun getColumnCount(): Int
        abstract fun getRowCount(): Int
        abstract fun getHeader(context: Context, column: Int): String
        abstract fun getCell(row: Int, column: Int): String
    }

    /** Told whether rows are hidden above ([canScrollUp]) or below ([canScrollDown]). */
    fun interface ScrollIndicator {
        fun onScrollChanged(canScrollUp: Boolean, canScrollDown: Boolean)
    }

    private val table = TableLayout(context).apply { isStretchAllColumns = true }
    private var indicator: ScrollIndicator? = null

    init {
        addView(table, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [adapter]'s rows in place of the ones shown; null empties the table. */
    fun setAdapter(adapter: Adapter?) {
        table.removeAllViews()
        if (adapter == null) return
        val padding = (8 * resources.displayMetrics.density).toInt()
        fun row(cells: List<String>, header: Boolean) = TableRow(context).apply {
            cells.forEach { text ->
                addView(TextView(context).apply {
                    this.text = text
                    gravity = Gravity.CENTER
                    setPadding(padding, padding, padding, padding)
                    if (header) setTypeface(typeface, Typeface.BOLD)
                })
            }
        }
        val columns = 0 until adapter.getColumnCount()
        table.addView(row(columns.map { adapter.getHeader(context, it) }, true))
        for (r in 0 until adapter.getRowCount()) table.addView(row(columns.map { adapter.getCell(r, it) }, false))
        post { report() }
    }

    /** The row texts shown, the header first. */
    fun rowTexts(): List<List<String>> = (0 until table.childCount).map { r ->
        val row = table.getChildAt(r) as TableRow
        (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }
    }

    fun setOnScrollIndicator(indicator: ScrollIndicator?) {
        this.indicator = indicator
        report()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        report()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        report()
    }

    private fun report() {
        indicator?.onScrollChanged(canScrollVertically(-1), canScrollVertically(1))
    }
}
