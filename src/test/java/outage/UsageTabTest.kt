package outage

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.ui.binding.FragmentUsageBinding
import app.usage.UsageFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.usage.opower.OpowerWidgetActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import testsupport.ApiSession
import testsupport.UsageTools

/** Signed in, the usage tab shows the replacement server's bill comparison for each fuel and period, and its usage details page. */
@RunWith(RobolectricTestRunner::class)
class UsageTabTest {
    private fun await(view: TextView, text: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (view.text.toString() != text && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(text, view.text.toString())
    }

    @org.junit.Before fun freshStart() = testsupport.AppStart.freshProcess()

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
        assertEquals("Previous bill: 780 kWh, $116.50", binding.comparedText.text.toString())
        // The account's programs are listed as tools: Peak Rewards first.
        assertTrue(binding.toolsRecycler.adapter!!.itemCount >= 3)

        binding.lastYear.performClick()
        await(binding.comparedText, "Last year: 866 kWh, $128.30")
        binding.gasToggle.performClick()
        await(binding.currentText, "Current bill: 18 therms, $31.40")
        assertEquals("Last year: 17 therms, $29.30", binding.comparedText.text.toString())
        assertTrue(server.requests.count { it.startsWith("POST /mobile/custom/auth/accounts/2000300001/premises/P7700031/usage/compare_bills") } == 3)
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

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
