package outage

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.ui.binding.FragmentUsageBinding
import app.ui.binding.SummaryBinding
import app.usage.UsageFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import testsupport.ApiSession

/** The usage tab's tools, each opened from its row as the user taps it, on the replacement server's state. */
@RunWith(RobolectricTestRunner::class)
class UsageToolsTest {
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs in, opens the usage tab and taps the tool row titled [title]; the screen it starts. */
    private fun openTool(user: String, password: String, title: Int): Intent {
        val app = DraratixMobileApplication.getInstance()
        ApiSession(app, user, password)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = UsageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val tools = DataBindingUtil.getBinding<FragmentUsageBinding>(tab.requireView())!!.toolsRecycler
        val label = app.getString(title)
        var row: View? = null
        await("the $label row") {
            row = (0 until tools.childCount).map { tools.getChildAt(it) }
                .firstOrNull { textOf(it) == label }
            row != null
        }
        row!!.performClick()
        return shadowOf(host).nextStartedActivity
    }

    private fun textOf(row: View): String? =
        DataBindingUtil.getBinding<app.ui.binding.StatusIconBinding>(row)?.label?.text?.toString()

    @Test fun energyTipsListTheAccountsTips() {
        val intent = openTool("ana.rivera", "Sunlight-2024", R.string.usage_tool_top_tips)
        val tips = Robolectric.buildActivity(com.draratix.mobile.ui.usage.energy_tips.EnergyTipsModalActivity::class.java, intent).setup().get()
        val binding = DataBindingUtil.getBinding<SummaryBinding>((tips.findViewById<android.view.ViewGroup>(R.id.container)).getChildAt(0))!!
        await("the tips") { binding.firstItemTitle.text.isNotEmpty() }
        assertEquals("1. Seal the drafts", binding.firstItemTitle.text.toString())
        assertEquals("2. Run full loads", binding.secondItemTitle.text.toString())
        assertEquals("Wash and dry full loads to save energy.", binding.secondItemBody.text.toString())
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
