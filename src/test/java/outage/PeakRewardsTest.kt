/*
 * Opens PeakRewardsActivity through the usage tab's tool row, then drives the screens it starts.
 * Each step taps a hub row, builds the started activity from the recorded intent and reads its
 * data-bound form. The screens are device selection, set-point adjustment, override and schedule
 * editing. freshStart runs before each test, and one server is shared by all tests in the class.
 * Waits go through UsageTools.await with a label and a condition. Each helper returns the opened
 * screen with its form or state, so a test can open a screen twice to read back what it saved.
 */
package outage

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.thermostat.ui.ScheduleListState
import app.ui.binding.ActivityPeakRewardsBinding
import app.ui.binding.AdapterSelectDeviceBinding
import app.ui.binding.RecyclerBinding
import app.ui.binding.DetailPageBinding
import com.draratix.mobile.R
import app.thermostat.ui.OverrideHoldState
import com.draratix.mobile.ui.usage.peakrewards.AdjustThermostatActivity
import com.draratix.mobile.ui.usage.peakrewards.OverrideActivity
import com.draratix.mobile.ui.usage.peakrewards.EditScheduleActivity
import app.ui.binding.SeekBarBinding
import com.draratix.mobile.ui.usage.peakrewards.PeakRewardsActivity
import com.draratix.mobile.ui.usage.peakrewards.SelectDeviceActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import java.util.Calendar
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import testsupport.UsageTools.await
import testsupport.UsageTools.openTool

/** Peak Rewards from the usage tab's row: the premise's thermostats, one picked from the list, its set point saved and read back. */
@RunWith(RobolectricTestRunner::class)
class PeakRewardsTest {
    /**
     * Assigned at the start of each test; the helpers below read it, so they only work after that
     * assignment.
     */
    private lateinit var hub: PeakRewardsActivity

    /** Taps the hub's adjust-thermostat row and opens the screen it starts; the screen's form. */
    private fun adjust(): Pair<AdjustThermostatActivity, DetailPageBinding> {
        // The hub's layout sits as the first child of R.id.container, which is where its data
        // binding is attached.
        DataBindingUtil.getBinding<ActivityPeakRewardsBinding>((hub.findViewById<View>(R.id.container) as ViewGroup).getChildAt(0))!!.firstInput.performClick()
        // The hub starts the screen for a result. Robolectric only records the intent, so the test
        // builds the activity from it.
        val screen = Robolectric.buildActivity(AdjustThermostatActivity::class.java, shadowOf(hub).nextStartedActivityForResult.intent).setup().get()
        return screen to DataBindingUtil.getBinding((screen.findViewById<View>(R.id.container) as ViewGroup).getChildAt(0))!!
    }

    @org.junit.Before fun freshStart() = testsupport.AppStart.freshProcess()

    @Test fun setPointIsSavedAndReadBack() {
        hub = Robolectric.buildActivity(PeakRewardsActivity::class.java, openTool("ben.okafor", "Harbor-Light-7", R.string.usage_tool_peak_rewards)).setup().get()
        // scheduleList stays null until the devices have loaded, which the wait below relies on.
        val state = hub.viewModel as ScheduleListState
        await("the devices") { state.scheduleList != null }
        assertEquals("Living room thermostat", state.getSelectedSchedule().label)

        val (screen, form) = adjust()
        // The form shows the device's current set point, 75, once loaded.
        await("the device's set point") { form.setpointText.text.toString() == "75" }
        // Progress is the set point minus 40: progress 32 asks for 72, which the read-back below
        // sees as "72".
        form.seekBar.progress = 72 - 40
        // The sticky primary button saves; the screen finishes once the save completes, and its
        // result code is checked after that.
        screen.findViewById<View>(R.id.sticky_cta_primary).performClick()
        await("the save") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // Reopening from the same hub builds a new screen. Its "72" is read back, not carried over
        // from the closed form.
        val (_, again) = adjust()
        await("the saved set point") { again.setpointText.text.toString() == "72" }
    }

    @Test fun anotherDeviceIsPickedFromTheList() {
        hub = Robolectric.buildActivity(PeakRewardsActivity::class.java, openTool("ben.okafor", "Harbor-Light-7", R.string.usage_tool_peak_rewards)).setup().get()
        val state = hub.viewModel as ScheduleListState
        await("the devices") { state.scheduleList != null }
        val hubForm = DataBindingUtil.getBinding<ActivityPeakRewardsBinding>((hub.findViewById<View>(R.id.container) as ViewGroup).getChildAt(0))!!
        // Pending bindings run before deviceText is read, so the text matches the current
        // selection.
        hubForm.executePendingBindings()
        assertEquals("Living room thermostat", hubForm.deviceText.text.toString())
        hubForm.secondInput.performClick()
        // The started intent is kept so the hub can later be handed the list's result for the same
        // request.
        val started = shadowOf(hub).nextStartedActivityForResult
        val list = Robolectric.buildActivity(SelectDeviceActivity::class.java, started.intent).setup().get()
        val rows = DataBindingUtil.getBinding<RecyclerBinding>((list.findViewById<View>(R.id.container) as ViewGroup).getChildAt(0))!!.recyclerView
        // Two rows means both thermostats are listed; the first row's text marks it as the
        // selected one.
        await("the device rows") { rows.childCount == 2 }
        assertEquals("Living room thermostat, selected", DataBindingUtil.getBinding<AdapterSelectDeviceBinding>(rows.getChildAt(0))!!.valueText.text.toString())
        // Tapping the second row sets RESULT_OK on the list screen at once, with no wait needed.
        rows.getChildAt(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // Robolectric doesn't route results back by itself, so the hub is given the list's code
        // and intent by hand. The selected schedule then becomes the second device.
        shadowOf(hub).receiveResult(started.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertEquals("Upstairs thermostat", state.getSelectedSchedule().label)
        hubForm.executePendingBindings()
        assertEquals("Upstairs thermostat", hubForm.deviceText.text.toString())
    }

    /** Taps the hub's override row and opens the screen it starts, with the device's overrides loaded. */
    private fun override(): Pair<OverrideActivity, OverrideHoldState> {
        DataBindingUtil.getBinding<ActivityPeakRewardsBinding>((hub.findViewById<View>(R.id.container) as ViewGroup).getChildAt(0))!!.thirdInput.performClick()
        val screen = Robolectric.buildActivity(OverrideActivity::class.java, shadowOf(hub).nextStartedActivityForResult.intent).setup().get()
        val state = screen.viewModel as OverrideHoldState
        // Overrides load asynchronously, so callers only read startHold after isLoading has turned
        // false.
        await("the overrides") { !state.isLoading() }
        return screen to state
    }

    @Test fun overrideIsSavedReadBackAndCancelled() {
        hub = Robolectric.buildActivity(PeakRewardsActivity::class.java, openTool("ben.okafor", "Harbor-Light-7", R.string.usage_tool_peak_rewards)).setup().get()
        await("the devices") { (hub.viewModel as ScheduleListState).scheduleList != null }
        val (screen, state) = override()
        // No hold exists at first, and the save button stays disabled until a date is picked.
        assertNull(state.startHold)
        screen.findViewById<View>(R.id.sticky_cta_primary).let { assertEquals(false, it.isEnabled) }
        // The form's primary button opens a date picker, which is then found as the latest dialog.
        screen.findViewById<View>(R.id.container).let { DataBindingUtil.getBinding<app.ui.binding.ActivityOverrideBinding>((it as ViewGroup).getChildAt(0))!! }.primaryButton.performClick()
        // Two days from now, so the picked date is in the future on any day the test runs.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, 2) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Picking the date is what enables the save button.
        await("the button enabled by the date") { screen.findViewById<View>(R.id.sticky_cta_primary).isEnabled }
        screen.findViewById<View>(R.id.sticky_cta_primary).performClick()
        await("the save") { screen.isFinishing }
        // The override screen finishes with result code 161, not RESULT_OK, and that exact code is
        // expected.
        assertEquals(161, shadowOf(screen).resultCode)

        val (again, saved) = override()
        // The reloaded hold's start date is compared by day of year only, so its time of day plays
        // no part.
        assertEquals(day.get(Calendar.DAY_OF_YEAR), Calendar.getInstance().apply { time = saved.startHold!!.startDate!! }.get(Calendar.DAY_OF_YEAR))
        // The secondary button asks for confirmation in an alert dialog; its positive button
        // confirms the cancel.
        DataBindingUtil.getBinding<app.ui.binding.ActivityOverrideBinding>((again.findViewById<View>(R.id.container) as ViewGroup).getChildAt(0))!!.secondaryButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // startHold on the same state turns null once the cancel is done, and a newly opened
        // screen loads no hold either.
        await("the cancel") { saved.startHold == null }
        assertNull(override().second.startHold)
    }

    /** Taps the hub's wake-up period and opens the schedule screen it starts; the screen's form. */
    private fun wakeUp(): Pair<EditScheduleActivity, SeekBarBinding> {
        DataBindingUtil.getBinding<ActivityPeakRewardsBinding>((hub.findViewById<View>(R.id.container) as ViewGroup).getChildAt(0))!!.fourthLabel.performClick()
        val screen = Robolectric.buildActivity(EditScheduleActivity::class.java, shadowOf(hub).nextStartedActivityForResult.intent).setup().get()
        return screen to DataBindingUtil.getBinding((screen.findViewById<View>(R.id.container) as ViewGroup).getChildAt(0))!!
    }

    @Test fun scheduleIsSavedAndReadBack() {
        hub = Robolectric.buildActivity(PeakRewardsActivity::class.java, openTool("ben.okafor", "Harbor-Light-7", R.string.usage_tool_peak_rewards)).setup().get()
        await("the devices") { (hub.viewModel as ScheduleListState).scheduleList != null }
        val (screen, form) = wakeUp()
        // The period loads as 68 to 76, using the same minus-40 progress as the adjust screen: 28
        // and 36.
        await("the wake-up period") { form.minSeekBar.progress == 68 - 40 && form.maxSeekBar.progress == 76 - 40 }
        assertEquals("6:00 AM", form.timeLabel.text.toString())
        // Only the minimum is raised, to 70 (progress 30); the maximum stays at 76, which the
        // read-back checks.
        form.minSeekBar.progress = 70 - 40
        form.inputWrapper.performClick()
        // Tapping inputWrapper adds the time picker fragment tagged "timePicker"; idling the
        // looper runs that transaction.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("timePicker") as app.dashboard.ui.TimePickerFragment
        // The picker opens on the period's current hour, 6.
        assertEquals(6, picker.binding.viewModel.hour)
        // The hour wheel turned down one step (d-pad), its scroll drawn frame by frame as the screen draws it.
        val hours = (picker.binding as app.ui.binding.TimePickerDialogBinding).hourPicker
        // A down key turns the wheel one step, to 7, but the hour only changes as the scroll
        // animates. Each poll advances the looper by a 16 ms frame and draws the root view into an
        // offscreen bitmap.
        hours.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_DOWN))
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(hours.rootView.width, hours.rootView.height, android.graphics.Bitmap.Config.ARGB_8888))
        await("the hour wheel turned") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            hours.rootView.draw(frame)
            picker.binding.viewModel.hour == 7
        }
        (picker.binding as app.ui.binding.TimePickerDialogBinding).positiveButton.performClick()
        // Confirming the picker writes the hour back to the form, whose label becomes "7:00 AM".
        await("the picked time") { form.timeLabel.text.toString() == "7:00 AM" }
        screen.findViewById<View>(R.id.sticky_cta_primary).performClick()
        await("the save") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        val (_, again) = wakeUp()
        // The reopened screen reads back 70 for the minimum; the maximum stays at 76.
        await("the saved period") { again.minSeekBar.progress == 70 - 40 }
        assertEquals(76 - 40, again.maxSeekBar.progress)
    }

    companion object {
        /**
         * Started before any test of the class and stopped once after the last, so every test
         * shares this instance.
         */
        private lateinit var server: ReplacementServer

        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
