package outage

import androidx.databinding.DataBindingUtil
import app.ui.binding.SummaryBinding
import com.draratix.mobile.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.ReplacementServer
import testsupport.UsageTools.await
import testsupport.UsageTools.openTool

/** The usage tab's tools, each opened from its row as the user taps it, on the replacement server's state. */
@RunWith(RobolectricTestRunner::class)
class UsageToolsTest {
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
