/*
 * Gives each tab a spoken description from its text, one-based position and the tab count, and
 * rebuilds every tab's description whenever a tab is added or removed.
 */
package com.draratix.mobile.ui.common.container

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * A tab layout whose tabs tell screen readers their position ("Bills, tab 1 of 2").
 */
class AccessibleTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        describeTabs()
    }

    override fun removeTabAt(position: Int) {
        super.removeTabAt(position)
        describeTabs()
    }

    private fun describeTabs() {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i) ?: continue
            // All tabs are redone because an add or removal shifts later positions and changes the
            // count: the tab at index 0 of 2 reads position 1 of 2.
            tab.contentDescription = context.getString(com.draratix.mobile.R.string.tab_position, tab.text ?: "", i + 1, tabCount)
        }
    }
}
