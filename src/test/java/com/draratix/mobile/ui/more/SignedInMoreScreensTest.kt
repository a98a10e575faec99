/*
 * Checks the More screens a signed-in customer sees. Every test first signs in through the
 * launcher with the rule's signIn helper, then launches the screen under test directly with
 * ActivityScenario. These screens are built from views, so views() and texts() walk the window's
 * view tree, and every wait polls them through onActivity inside compose.await. freshProcess runs
 * after each test. One server, started before the class, serves all tests and is read back to
 * check what a screen saved.
 */
package com.draratix.mobile.ui.more

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.appointment.AppointmentActivity
import com.draratix.mobile.ui.more.choiceid.ChoiceIDActivity
import com.draratix.mobile.ui.more.contact_us.ContactUsActivity
import com.draratix.mobile.ui.more.release_of_info.ReleaseOfInformationActivity
import releaseofinfo.ReleaseOfInfoViewModel
import com.draratix.mobile.ui.more.root.MoreActivity
import com.draratix.mobile.ui.more.updates.UpdatesListActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.ReplacementServer
import standin.server.obj
import standin.server.str
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signIn

/** The More screens of a signed-in customer, opened after signing in from the launcher, on the replacement's state. */
@RunWith(RobolectricTestRunner::class)
class SignedInMoreScreensTest {
    /**
     * The rule is used for the AppStart extension helpers, signIn and await, that are called on
     * it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A lazy breadth-first walk: the decor view, then its children, then theirs, until a level
     * holds no children. Views are yielded level by level.
     */
    private fun views(activity: Activity): Sequence<View> =
        generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
        }.flatten()

    /**
     * isShown drops any view that is hidden itself or sits under a hidden ancestor. Buttons are
     * TextViews, so their labels are included too.
     */
    private fun texts(activity: Activity): List<String> =
        views(activity).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    @Test fun appointmentsShowTheServersAppointmentOfTheAccount() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // Opened on its own rather than through the More hub, so it depends only on the signed-in
        // session.
        val scenario = ActivityScenario.launch(AppointmentActivity::class.java)
        var shown = emptyList<String>()
        // Polls until the seeded appointment's status label appears, which means the server's data
        // has loaded.
        compose.await(what = "the seeded appointment") {
            scenario.onActivity { shown = texts(it) }
            "Confirmed" in shown
        }
        // check throws with every shown text as its message when no label ends in the expected
        // time window.
        check(shown.any { it.endsWith("8 AM to 12 PM") }) { shown.toString() }
        // Tapped, it opens its details: the confirmed step in bold, and the visit's window added to the calendar.
        scenario.onActivity { (views(it).first { v -> v is TextView && v.text == "Confirmed" }.parent as View).performClick() }
        var calendar: TextView? = null
        compose.await(what = "the appointment's details") {
            // firstOrNull keeps calendar null until the details show the calendar action, and null
            // keeps the wait going.
            scenario.onActivity { calendar = views(it).firstOrNull { v -> v is TextView && v.isShown && v.text == "Add to calendar" } as TextView? }
            calendar != null
        }
        scenario.onActivity { activity ->
            val confirmed = views(activity).first { it is TextView && it.isShown && it.text == "Confirmed" } as TextView
            // The typeface style of the status label shows it is drawn in bold.
            assertEquals(android.graphics.Typeface.BOLD, confirmed.typeface.style)
            calendar!!.performClick()
            // Tapping the calendar action starts an insert intent that carries the visit's window
            // as extras.
            val insert = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_INSERT, insert.action)
            // beginTime is read as a Calendar in the default time zone. A start at 8 AM gives
            // HOUR_OF_DAY 8, matching the window's first hour.
            val begin = java.util.Calendar.getInstance().apply { timeInMillis = insert.getLongExtra("beginTime", 0) }
            assertEquals(8, begin.get(java.util.Calendar.HOUR_OF_DAY))
        }
    }

    // A tall screen, so that the hub lays out every entry.
    @Config(qualifiers = "h1000dp")
    @Test fun theMoreHubOpensItsEntriesInStormMode() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // As the storm shell's contact button opens it.
        val scenario = ActivityScenario.launch<MoreActivity>(Intent(ApplicationProvider.getApplicationContext(), MoreActivity::class.java).putExtra("isStormMode", true))
        var shown = emptyList<String>()
        // The version label and the Updates entry appearing together mark the hub as laid out and
        // bound.
        compose.await(what = "the More hub") {
            scenario.onActivity { shown = texts(it) }
            shown.any { it.startsWith("Version ") } && "Updates" in shown
        }
        // Each entry label is paired with the screen its tap must start. Each started intent must
        // also carry isStormMode as true, and a missing extra reads as false.
        for ((entry, screen) in listOf("Updates" to UpdatesListActivity::class.java, "Appointments" to AppointmentActivity::class.java,
                "Release of information" to ReleaseOfInformationActivity::class.java)) {
            scenario.onActivity { hub ->
                views(hub).first { it is TextView && it.text == entry }.performClick()
                val opened = shadowOf(hub).nextStartedActivity
                assertEquals(screen.name, opened.component!!.className)
                assertEquals(true, opened.getBooleanExtra("isStormMode", false))
            }
        }
        // Only the target screen is checked for Contact Us; its extras are not.
        scenario.onActivity { hub ->
            views(hub).first { it is TextView && it.text == "Contact Us" }.performClick()
            assertEquals(ContactUsActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
        }
    }

    @Test fun choiceIdsShowUnderTheAccountHeader() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // Launched directly after signing in. The wait succeeds only when the account number and
        // its Choice ID are both shown.
        val scenario = ActivityScenario.launch(ChoiceIDActivity::class.java)
        var shown = emptyList<String>()
        compose.await(what = "the account's Choice ID under its header") {
            scenario.onActivity { shown = texts(it) }
            "E77120001" in shown && "1000200001" in shown
        }
    }

    @Test fun releaseOfInformationChosenIsStoredOnTheAccount() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // Launched for a result so that scenario.result can report how the screen finished.
        val scenario = ActivityScenario.launchActivityForResult(ReleaseOfInformationActivity::class.java)
        // The stored choice ("N": nothing released) shows no banner; choosing both services does.
        var stored: String? = null
        compose.await(what = "the stored choice") {
            // The view model's selection stays null until the stored choice has been fetched, so
            // the poll waits for a value.
            scenario.onActivity { stored = ((it as ReleaseOfInformationActivity).viewModel as ReleaseOfInfoViewModel).selected }
            stored != null
        }
        assertEquals("N", stored)
        // Choosing the button updates the selection, which makes the banner named below appear.
        scenario.onActivity { activity -> views(activity).first { it is Button && it.text == "Electric and gas" }.performClick() }
        var shown = emptyList<String>()
        compose.await(what = "the banner of the chosen release") {
            scenario.onActivity { shown = texts(it) }
            "Information released: Electric and gas" in shown
        }
        // The primary sticky button saves the choice, after which the screen finishes.
        scenario.onActivity { it.findViewById<View>(R.id.sticky_cta_primary).performClick() }
        var finishing = false
        compose.await(what = "the saved release") { scenario.onActivity { finishing = it.isFinishing }; finishing }
        // scenario.result waits for the activity to finish and returns its result code.
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // The stored code on the server's account record must change from N to B, which shows the
        // save reached the server.
        assertEquals("B", server.state.account("1000200001")!!.obj("details")!!.str("releaseOfInformation"))
    }

    /**
     * Runs after every test, so each test signs in again from a new start.
     */
    @After fun forgetAccounts() = testsupport.AppStart.freshProcess()

    companion object {
        private lateinit var server: ReplacementServer

        // Started once before any test and shared by all of them.
        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        // Stops the shared server after the class.
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
