/*
 * Drives each usage tool screen under Robolectric, against the replacement server's state.
 * openTool signs in and taps the tool's row, then returns the intent that the tap started. Each
 * test builds the tool's activity from that intent by hand. Because replies arrive off the main
 * thread, each test polls with await until the view model reports its data before reading any
 * views. Saves are checked against server.state, which persists across tests because the companion
 * starts the server only once for the whole class.
 */
package outage

import androidx.databinding.DataBindingUtil
import app.ui.binding.SummaryBinding
import com.draratix.mobile.R
import org.junit.AfterClass
import android.content.DialogInterface
import android.widget.Button
import app.ui.binding.InputFormBinding
import com.draratix.mobile.ui.usage.home_profile.HomeProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.server.num
import standin.server.obj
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
    /**
     * Each test starts from a fresh app process so session and view model state from an earlier
     * test does not carry over; the server itself is not restarted.
     */
    @org.junit.Before fun freshStart() = testsupport.AppStart.freshProcess()

    @Test fun energyTipsListTheAccountsTips() {
        // openTool returns the intent started by tapping the row titled by this string resource.
        val intent = openTool("ana.rivera", "Sunlight-2024", R.string.usage_tool_top_tips)
        // The tips are asked for by the current account's premise, which comes with its details.
        await("the account's premise") { com.draratix.mobile.DraratixMobileApplication.getServiceFactory().accountService.getCurrentAccount()?.premiseNumber != null }
        val tips = Robolectric.buildActivity(com.draratix.mobile.ui.usage.energy_tips.EnergyTipsModalActivity::class.java, intent).setup().get()
        // The modal hosts its content as the first child of its container, and that child's
        // binding holds the tip rows.
        val binding = DataBindingUtil.getBinding<SummaryBinding>((tips.findViewById<android.view.ViewGroup>(R.id.container)).getChildAt(0))!!
        await("the tips") { !tips.viewModel.isLoading }
        // Bindings normally apply on the next frame; executing them here puts the loaded tips into
        // the text views before they are read.
        binding.executePendingBindings()
        assertEquals("1. Seal the drafts", binding.firstItemTitle.text.toString())
        assertEquals("2. Run full loads", binding.secondItemTitle.text.toString())
        assertEquals("Wash and dry full loads to save energy.", binding.secondItemBody.text.toString())
    }

    @Test fun homeProfileSavedIsReadBack() {
        val intent = openTool("ana.rivera", "Sunlight-2024", R.string.usage_tool_home_profile)
        val profile = Robolectric.buildActivity(HomeProfileActivity::class.java, intent).setup().get()
        // numAdults becomes non-null only once the saved profile has been read, so the form is not
        // driven before its values arrive.
        await("the profile") { profile.viewModel.numAdults != null }
        val form = DataBindingUtil.getBinding<InputFormBinding>(profile.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0))!!
        form.numAdultsLayout.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Picks the item at index 3 in the adults dialog, which the later assertion expects to be
        // saved as four adults.
        shadowOf(dialog).clickOnItem(3)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The saved square feet show in their field; what is typed there is what is saved.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Flushes the binding so the field shows the value that came from the server rather than
        // an empty default.
        form.executePendingBindings()
        assertEquals("950", form.inputField.text.toString())
        form.inputField.setText("1200")
        val save = profile.findViewById<Button>(R.id.sticky_cta_primary)
        // Save enables only once the form holds an edit; the reopened screen at the end, with
        // nothing changed, keeps it disabled.
        await("the save button") { save.isEnabled }
        save.performClick()
        // The screen finishes once the save completes, so from then on the server state can be
        // read.
        await("the save") { profile.isFinishing }
        // num reads stored figures as doubles, so four adults is compared as 4.0 and the square
        // feet as 1200.0.
        assertEquals(4.0, server.state.account("1000200001")!!.obj("homeProfile")!!.num("numberOfAdults"))
        assertEquals(1200.0, server.state.account("1000200001")!!.obj("homeProfile")!!.num("squareFeet"))
        // Reopening with the same intent makes a new view model that reads the profile back from
        // the server.
        val again = Robolectric.buildActivity(HomeProfileActivity::class.java, intent).setup().get()
        await("the profile read back") { again.viewModel.numAdults != null }
        assertEquals(4, again.viewModel.numAdults)
        val read = DataBindingUtil.getBinding<InputFormBinding>(again.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0))!!
        read.executePendingBindings()
        assertEquals("1200", read.inputField.text.toString())
        assertFalse(again.findViewById<Button>(R.id.sticky_cta_primary).isEnabled)
    }

    @Test fun homeTypeConfirmedAsShownIsKept() {
        val intent = openTool("ana.rivera", "Sunlight-2024", R.string.usage_tool_home_profile)
        val profile = Robolectric.buildActivity(HomeProfileActivity::class.java, intent).setup().get()
        // moveType holds the home type and stays null until the saved profile is loaded.
        await("the profile") { profile.viewModel.moveType != null }
        val form = DataBindingUtil.getBinding<InputFormBinding>(profile.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0))!!
        // The saved apartment is the checked row; OK without picking another keeps it.
        form.homeTypeLayout.performClick()
        // Presses OK without tapping any item, so only the preselected row can supply the value.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(model.MoveDetails.MoveType.Apartment, profile.viewModel.moveType)
    }

    @Test fun peakTimeSavingsChartsTheAccountsEvents() {
        val intent = openTool("ana.rivera", "Sunlight-2024", R.string.usage_tool_peak_time_savings)
        // The row's intent names this activity class; the test checks the class name before
        // building the activity from it.
        assertEquals("com.draratix.mobile.ui.usage.pts_ser.SerPtsActivity", intent.component!!.className)
        val screen = Robolectric.buildActivity(com.draratix.mobile.ui.usage.pts_ser.SerPtsActivity::class.java, intent).setup().get()
        await("the events") { !screen.viewModel.loading }
        val content = screen.findViewById<android.view.ViewGroup>(R.id.content_layout)
        // Searches the content children for the chart binding; firstNotNullOf throws if no child
        // has one.
        val chart = (0 until content.childCount).firstNotNullOf { DataBindingUtil.getBinding<app.ui.binding.ChartBindingImpl>(content.getChildAt(it)) }
        chart.executePendingBindings()
        assertEquals("18%", chart.titleView.text.toString())
        // SimpleDateFormat uses the JVM's default time zone, and the range start is expected to be
        // 14:00 in it.
        assertEquals("14:00", java.text.SimpleDateFormat("HH:mm").format(screen.viewModel.getRange()!!.start))
        assertEquals(android.view.View.VISIBLE, chart.summaryPanel.visibility)
        chart.actionButton.performClick()
        // The summary's action button starts the savings report, taken here from the activities
        // the screen started.
        assertEquals(com.draratix.mobile.ui.home.card_ser.ViewSavingsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
