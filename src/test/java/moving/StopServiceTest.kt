/*
 * Runs the stop service flow after signing in: the stop activity is launched straight from an
 * Intent, and each step is reached through its binding's buttons or the shared sticky button, then
 * waited for as the nav host's current fragment. The test opens the stop date info dialog and
 * checks it, then waits for the workdays in the fragment's shared state. It picks the earliest day
 * the picker allows, waits for that stop to be verified, and submits. It then checks the date the
 * server recorded and the completion text. The server is obtained once for the class and stopped
 * after its test.
 */
package moving

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.databinding.DataBindingUtil
import app.dashboard.ui.InfoDialogFragment
import app.ui.binding.AppointmentSummaryBinding
import app.ui.binding.FragmentMovingStopDateBinding
import app.ui.binding.FragmentMovingStopSummaryBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.moving.stop_service.CompleteFragment
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment
import com.draratix.mobile.ui.more.moving.stop_service.ReviewFragment
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.server.ReplacementServer
import standin.server.obj
import standin.server.str
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signIn
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Stop service, signed in, from the More entry: the account, a stop date, the review and its submit, recorded by the replacement server. */
@RunWith(RobolectricTestRunner::class)
class StopServiceTest {
    /**
     * An empty rule: activities here are launched by ActivityScenario, and the rule is the
     * receiver of signIn and await.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test fun aStopOnAWorkdayIsSubmittedAndConfirmed() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // The More entry starts the flow by its own Intent (MainActivity is not in the build yet).
        val intent = Intent(ApplicationProvider.getApplicationContext(), StopServiceActivity::class.java).putExtra("isStormMode", false)
        lateinit var activity: StopServiceActivity
        // onActivity runs before launch returns, so activity is set before step is first called.
        ActivityScenario.launch<StopServiceActivity>(intent).onActivity { activity = it }
        // Reads the nav host's current destination on every call, since it changes with each step;
        // null while no destination is primary.
        fun step(): Fragment? = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

        // The account whose service stops, then on to the stop date.
        compose.await(what = "the account") { step()?.view?.let { DataBindingUtil.getBinding<FragmentMovingStopSummaryBinding>(it) }?.accountText?.text == "1000200001" }
        // The summary step moves on through its own continue button, not the sticky one.
        DataBindingUtil.getBinding<FragmentMovingStopSummaryBinding>(step()!!.requireView())!!.continueButton.performClick()
        compose.await(what = "the date step") { step() is DateSelectionFragment }

        // The stop date's info shows its title above its text.
        DataBindingUtil.getBinding<FragmentMovingStopDateBinding>(step()!!.requireView())!!.startIcon.performClick()
        // The info dialog is found by tag in the step's parent fragment manager, and the wait ends
        // only once its dialog is showing.
        compose.await(what = "the stop date info") { (step()!!.parentFragmentManager.findFragmentByTag("Stop Date Info") as? InfoDialogFragment)?.dialog?.isShowing == true }
        val info = step()!!.parentFragmentManager.findFragmentByTag("Stop Date Info") as InfoDialogFragment
        assertEquals(AppStart.string(R.string.stop_date_info_title), info.binding.titleView.text.toString())
        info.dismiss()

        // The first workday the picker offers (after the day's cutoff the app drops the next one); the stop is then verified.
        compose.await(what = "the workdays") { (step() as DateSelectionFragment).sharedState.workdays != null }
        // The date field is opened only after the workdays have loaded.
        DataBindingUtil.getBinding<FragmentMovingStopDateBinding>(step()!!.requireView())!!.inputWrapper.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker's minDate, in epoch milliseconds, becomes a local date in the default zone.
        // The test thus takes the first day the app allows instead of working out its cutoff rule.
        val day = Instant.ofEpochMilli(picker.datePicker.minDate).atZone(ZoneId.systemDefault()).toLocalDate()
        // DatePickerDialog months are zero-based, hence monthValue - 1.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = activity.findViewById<Button>(R.id.sticky_cta_primary)
        // Moving on needs both the enabled button and a verification in the fragment's shared
        // state.
        compose.await(what = "the verified stop") { next.isEnabled && (step() as DateSelectionFragment).sharedState.verification != null }
        next.performClick()

        // The review: same address, submit.
        compose.await(what = "the review") { step() is ReviewFragment && next.isEnabled }
        next.performClick()
        compose.await(what = "the confirmation") { step() is CompleteFragment }
        // The server's record for the account must hold the picked day, formatted as MM/dd/yyyy.
        val stop = server.state.account("1000200001")!!.obj("stop")!!
        assertEquals(day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), stop.str("date"))
        // The completion step's account text must show the resolved message.
        assertEquals(AppStart.string(R.string.stop_service_complete_resolved),
            DataBindingUtil.getBinding<AppointmentSummaryBinding>(step()!!.requireView())!!.accountText.text.toString())
    }

    companion object {
        /**
         * One server for the class, obtained before its test runs and stopped afterwards.
         */
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() { server = AppStart.server() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
