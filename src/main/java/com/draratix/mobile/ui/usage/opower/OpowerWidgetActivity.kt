/*
 * Shows a single Opower chart screen. The chart fragment is placed in the container on first
 * creation, and the toolbar gets no button. The title comes from a WidgetType passed in the
 * launching intent and defaults to the usage graph. An info menu item opens a dialog describing
 * the chart.
 */
package com.draratix.mobile.ui.usage.opower

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.commit
import app.ui2.ListenableViewModel
import app.dashboard.ui.InfoDialogFragment
import app.ui2.BaseActivity
import chart.OpowerChartFragment
import com.draratix.mobile.R
import opower.WidgetType

class OpowerWidgetActivity : BaseActivity<ListenableViewModel>() {

    override fun createViewModel() = ListenableViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_container)

        // Only on first creation; after recreation the fragment manager restores the chart, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container, OpowerChartFragment())
            }
        }
        setupToolbar()
        configureToolbar(BaseActivity.ButtonStyle.NONE, null, null)

        // The as? cast yields null for an absent or non-WidgetType extra, so the title falls back
        // to UsageGraph.
        val chartName = intent.extras?.get("com.draratix.mobile.OpowerWidgetName") as? WidgetType
        setTitle((chartName ?: WidgetType.UsageGraph).titleRes)
    }

    /**
     * Method to Inflate menu
     *
     * @param menu - Menu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.opower_info_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_info -> {
                val text1 = getString(R.string.modal_opower_info)
                val text2 = getString(R.string.modal_opower_info_desc)
                // Returning true marks the item handled; other items go to the base class.
                InfoDialogFragment(text1, 0, text2).show(supportFragmentManager, "")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
