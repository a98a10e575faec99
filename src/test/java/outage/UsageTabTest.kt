package outage

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.home.HomeFragment
import app.ui.binding.FragmentHomeBinding
import app.ui.binding.FragmentUsageBinding
import app.ui.binding.TableBinding
import app.ui.binding.UsageCardBinding
import com.draratix.mobile.ui.home.card_ser.ViewSavingsActivity
import app.usage.UsageFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.usage.opower.OpowerWidgetActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import standin.server.Reply
import standin.server.UsageRoutes
import standin.server.obj
import standin.server.str
import testsupport.ApiSession
import testsupport.UsageTools

/** Signed in, the usage tab shows the replacement server's bill comparison for each fuel and period, and its usage details page. */
@RunWith(RobolectricTestRunner::class)
class UsageTabTest {
    private fun await(view: TextView, text: String) {
        val deadline = System.currentTimeMillis() + 60_000
        while (view.text.toString() != text && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(text, view.text.toString())
    }

    @org.junit.Before fun freshStart() {
        testsupport.AppStart.freshProcess()
        server.requests.clear()
    }

    /** Signed in, the usage tab hosted as the signed-in shell hosts its tabs, in its fragment container, once it shows the bill. */
    private fun usageTab(): Pair<FragmentActivity, FragmentUsageBinding> {
        ApiSession(DraratixMobileApplication.getInstance(), "ben.okafor", "Harbor-Light-7")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = UsageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val binding = DataBindingUtil.getBinding<FragmentUsageBinding>(tab.requireView())!!
        await(binding.currentText, "Current bill: 910 kWh, $138.20")
        return host to binding
    }

    @Test fun figuresFollowTheChosenFuelAndPeriod() {
        val (_, binding) = usageTab()
        // Each choice asks once, counted from the figures this tab showed first (a home card of the test before may still be asking for its own).
        val compared = { server.requests.count { it.startsWith("POST /mobile/custom/auth/accounts/2000300001/premises/P7700031/usage/compare_bills") } }
        val shown = compared()
        assertEquals("Previous bill: 780 kWh, $116.50", binding.comparedText.text.toString())
        // The account's programs are listed as tools: Peak Rewards first.
        assertTrue(binding.toolsRecycler.adapter!!.itemCount >= 3)

        binding.lastYear.performClick()
        await(binding.comparedText, "Last year: 866 kWh, $128.30")
        binding.gasToggle.performClick()
        await(binding.currentText, "Current bill: 18 therms, $31.40")
        assertEquals("Last year: 17 therms, $29.30", binding.comparedText.text.toString())
        assertEquals(shown + 2, compared())
    }

    @Test fun usageDetailsOpenTheWidgetPageWithThePremisesFigures() {
        val (host, binding) = usageTab()
        binding.viewUsageDetailsBtn.performClick()
        val screen = Robolectric.buildActivity(OpowerWidgetActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("Usage Details", screen.title.toString())
        val web = shadowOf(screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as WebView)
        UsageTools.await("the widget page") { web.lastLoadedUrl != null }
        val page = java.net.URL(web.lastLoadedUrl).readText()
        assertTrue(page, web.lastLoadedUrl.contains("/usage-widget/usage-graph?token=") && page.contains("Last bill: 910 units"))
    }

    /** Back on the tab from a screen opened over it, a pull to refresh still ends once the figures are in. */
    @Test fun pullToRefreshEndsAfterComingBackToTheTab() {
        val (host, _) = usageTab()
        val tab = host.supportFragmentManager.findFragmentById(android.R.id.content) as UsageFragment
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, androidx.fragment.app.Fragment()).addToBackStack(null).commit()
        host.supportFragmentManager.executePendingTransactions()
        host.supportFragmentManager.popBackStackImmediate()
        val binding = DataBindingUtil.getBinding<FragmentUsageBinding>(tab.requireView())!!
        // The pull shows the spinner and reloads the tab (the refresh listener's reload).
        binding.swipeRefresh.isRefreshing = true
        tab.viewModel.reload(true)
        UsageTools.await("the reload") { !tab.viewModel.isLoading() }
        assertFalse(binding.swipeRefresh.isRefreshing)
    }

    /** Signed in, the home tab hosted in its fragment container, once its usage card is laid out. */
    private fun homeUsageCard(): UsageCardBinding {
        ApiSession(DraratixMobileApplication.getInstance(), "ben.okafor", "Harbor-Light-7")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val list = DataBindingUtil.getBinding<FragmentHomeBinding>(home.requireView())!!.recyclerView
        var card: UsageCardBinding? = null
        UsageTools.await("the usage card") {
            list.measure(1080, 4000); list.layout(0, 0, 1080, 4000)
            card = (0 until list.childCount).firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? UsageCardBinding }
            card != null
        }
        return card!!
    }

    /** The home tab's usage card: the latest bill and the one before as two bars, for the fuel and bar picked. */
    @Test fun homeUsageCardFollowsTheFuelAndBillPicked() {
        val usage = homeUsageCard()
        await(usage.costText, "$138.20")
        assertEquals("910 kWh", usage.usageText.text.toString())
        assertEquals(2, usage.barGraph.getBarData().size)

        usage.barGraph.selectBar(1)
        await(usage.costText, "$116.50")
        assertEquals("780 kWh", usage.usageText.text.toString())
        usage.segmentedControl.getChildAt(1).performClick()
        await(usage.usageText, "23 therms")
        assertEquals("$37.65", usage.costText.text.toString())
    }

    @Test fun gasOnlyAccountsHomeUsageCardShowsItsGasFigures() {
        val details = server.state.account("2000300001")!!.obj("details")!!
        val serviceType = details["serviceType"]
        details["serviceType"] = "GAS"
        val fuels = java.util.Collections.synchronizedList(ArrayList<String?>())
        server.post("auth/accounts/{accountId}/premises/{premiseId}/usage/compare_bills") { call ->
            fuels.add(call.body.str("fuel_type"))
            Reply.ok(UsageRoutes.fuel(UsageRoutes.premiseAccount(call), call.body.str("fuel_type"))?.obj("compare"))
        }
        try {
            val usage = homeUsageCard()
            await(usage.usageText, "18 therms")
            assertEquals("$31.40", usage.costText.text.toString())
            val http = app.api.NetworkManager.httpClient.dispatcher
            UsageTools.await("the card's requests answered") { http.runningCallsCount() + http.queuedCallsCount() == 0 }
            assertEquals("fuels the card asked for", listOf("GAS"), fuels.distinct())
        } finally {
            details["serviceType"] = serviceType
            UsageRoutes.register(server)
        }
    }

    /** The savings report (started by intent: the home card that opens it is not in the tree) lists the account's savings events and their total. */
    @Test fun savingsReportShowsTheAccountsEvents() {
        ApiSession(DraratixMobileApplication.getInstance(), "ben.okafor", "Harbor-Light-7")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        UsageTools.await("the account's details") { home.viewModel.accountDetails != null }
        val screen = Robolectric.buildActivity(ViewSavingsActivity::class.java).setup().get()
        val report = DataBindingUtil.findBinding<TableBinding>(screen.findViewById<android.view.View>(R.id.view_savings_icon_start))!!
        await(report.totalView, "$3.25")
        assertEquals("Peak Time Savings Report", screen.title.toString())
        val rows = report.tableView.rowTexts()
        assertEquals(listOf("Date", "Hours", "Savings"), rows[0])
        assertEquals(listOf("14:00 - 18:00", "$3.25"), rows[1].drop(1))
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
