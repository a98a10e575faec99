/*
 * Drives the More screens that the guest menu opens, end to end under Robolectric. Each test
 * launches the app through AppStart and taps continue-as-guest, then taps a menu row and picks the
 * intent the launcher queued. It then launches that intent as a new scenario and checks the screen
 * against what the replacement server returns. One server is started before the class and shared
 * by all four tests, so the refresh test puts back the server state it changes. openFromGuestMenu
 * must run before started() can find anything, because started() only reads intents that a tap has
 * already queued.
 */
package com.draratix.mobile.ui.more

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.databinding.DataBindingUtil
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.contact_us.ContactUsActivity
import com.draratix.mobile.ui.more.terms.TermsActivity
import com.draratix.mobile.ui.more.updates.UpdateActivity
import com.draratix.mobile.ui.more.updates.UpdatesListActivity
import app.settings3.TypedPreferences.PreferenceKey
import app.di.AppDependencies
import app.ui.binding.ActivityUpdateBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.OpcoUpdate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import standin.server.list
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.awaitText
import testsupport.AppStart.string

/** The More screens that the guest menu opens, from the launcher, against the replacement server. */
// A tall screen, so that every row of the guest menu is on it.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class GuestMoreScreensTest {
    /**
     * An empty rule launches no activity of its own: the tests start their activities with
     * ActivityScenario, and the rule only finds, taps and waits on the Compose content of whatever
     * is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** From the launcher to the guest menu; taps [row] and returns the screen of [type] it starts. */
    private fun openFromGuestMenu(row: String, type: Class<out Activity>): Intent {
        // The launcher's scenario is kept because the menu tap queues its intent on this activity,
        // and started() reads it from there.
        val scenario = AppStart.launch()
        compose.awaitText(string(R.string.continue_as_guest))
        compose.onNodeWithText(string(R.string.continue_as_guest)).performClick()
        compose.awaitText(row)
        compose.onNodeWithText(row).performClick()
        // Waits until the tap's work has run, so the started intent is already queued when
        // started() drains the queue.
        compose.waitForIdle()
        return started(scenario, type)
    }

    /** The screen of [type] that the activity started (a first start also opens the terms to accept). */
    private fun started(scenario: ActivityScenario<out Activity>, type: Class<out Activity>): Intent {
        // The intents are written inside onActivity, which runs on the activity's thread, and are
        // read after it returns.
        var intents = emptyList<Intent>()
        // Each nextStartedActivity call removes one queued intent, and the sequence ends at the
        // first null, so this empties the queue in the order the intents were started.
        scenario.onActivity { activity -> intents = generateSequence { shadowOf(activity).nextStartedActivity }.toList() }
        // Intents flagged inputNeededFlag are skipped. For example, if the terms screen is queued
        // twice, once flagged for a first-start acceptance and once from the menu, the unflagged
        // menu intent is returned. If nothing matches, first throws and the test fails.
        return intents.first { it.component?.className == type.name && !it.getBooleanExtra("inputNeededFlag", false) }
    }

    @Test fun newsListsTheServersUpdatesAndOpensOne() {
        val list = openFromGuestMenu(string(R.string.guest_menu_news), UpdatesListActivity::class.java)
        val scenario = ActivityScenario.launch<Activity>(list)
        // The first title is waited on as the sign that the server's list has loaded before
        // another row is tapped.
        compose.awaitText("Storm preparedness")
        compose.onNodeWithText("Summer savings").performClick()
        compose.waitForIdle()
        // The tapped row starts the detail screen from the list activity, so the list's own queue
        // is read here.
        val detail = started(scenario, UpdateActivity::class.java)
        // The update travels as a Serializable extra, and the cast fails the test if another type
        // is stored under that key.
        assertEquals("Summer savings", (detail.getSerializableExtra("opco_update") as OpcoUpdate).title)
        // The detail screen shows the update through the app's data binding of its layout.
        ActivityScenario.launch<Activity>(detail).onActivity {
            // The binding is looked up on the first child of main_content, and the !! fails the
            // test if that view was not inflated through data binding.
            val binding = DataBindingUtil.findBinding<ActivityUpdateBinding>(it.findViewById<ViewGroup>(R.id.main_content).getChildAt(0))!!
            assertEquals("Summer savings", binding.titleText.text.toString())
        }
    }

    @Test fun pullingTheNewsListDownShowsTheServersNewUpdate() {
        val list = openFromGuestMenu(string(R.string.guest_menu_news), UpdatesListActivity::class.java)
        ActivityScenario.launch<Activity>(list)
        compose.awaitText("Storm preparedness")
        // The server's alerts config holds the list served to the app, and the !! fails the test
        // if it has no mobile entry. The new entry uses the same key names as that list.
        val alerts = server.state.config("alerts").list("mobile")!!
        val update = linkedMapOf<String, Any?>("AlertTypeString" to "News", "Title" to "Boil water notice", "Message" to "Boil tap water before drinking.", "Order" to 3)
        // The add and the removal both lock server.state, so the change is made under the same
        // monitor as any other code that locks it.
        synchronized(server.state) { alerts.add(update) }
        try {
            // Far enough down for the pull to refresh (a swipe across the title alone is too short).
            compose.onNodeWithText("Summer savings").performTouchInput { swipeDown(endY = 300.dp.toPx()) }
            compose.awaitText("Boil water notice")
        } finally {
            // Removed in finally even when the wait fails, so the other tests on the shared server
            // see the list as it was.
            synchronized(server.state) { alerts.remove(update) }
        }
    }

    @Test fun contactUsOpensTheSecureMessagePageOnTheServer() {
        val contact = openFromGuestMenu(string(R.string.guest_menu_contact_us), ContactUsActivity::class.java)
        val scenario = ActivityScenario.launch<Activity>(contact)
        compose.awaitText(string(R.string.contact_residential_number))
        // The secure-message link is found by test tag, not text, and its tap starts a browser
        // intent rather than a new screen.
        compose.onNodeWithTag("secure_email_link").performClick()
        compose.waitForIdle()
        lateinit var page: Intent
        // The link's intent is queued on the contact activity, so it is read from that scenario
        // and not from the launcher's.
        scenario.onActivity { page = shadowOf(it).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The link's own text is the assertion message, so a failure prints the address the app
        // built from the server's base URL.
        assertTrue(page.dataString, page.dataString!!.startsWith(server.url + "/web/"))
        assertTrue(page.dataString!!.endsWith("/CustomerServices/contact-us/secure-email"))
    }

    @Test fun termsAreShownFromTheServerAndTheAcceptanceIsKept() {
        val terms = openFromGuestMenu(string(R.string.guest_settings_row_terms), TermsActivity::class.java)
        val scenario = ActivityScenario.launch<Activity>(terms)
        compose.awaitText(string(R.string.terms_accept_label))
        // Walks the whole view tree a level at a time, from the decor view down. Each level is the
        // children of the ViewGroups in the level above, and ifEmpty ends the walk at the first
        // empty level. The first WebView found is the terms page.
        scenario.onActivity { activity ->
            val web = generateSequence(listOf<View>(activity.window.decorView)) { level ->
                level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
            }.flatten().filterIsInstance<WebView>().first()
            // The shadow records the last URL loaded, which must lie under the server's web path.
            assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith(server.url + "/web/"))
        }
        // Accepted and continued, the screen closes and the acceptance is stored.
        compose.onNodeWithText(string(R.string.terms_accept_label)).performClick()
        compose.onNodeWithText(string(R.string.cont)).performClick()
        var closed = false
        // Each poll reads isFinishing on the activity's thread and returns it as the wait's
        // condition.
        compose.await(what = "the terms screen to close") { scenario.onActivity { closed = it.isFinishing }; closed }
        // The application's generated component is cast to the app's dependency graph so the
        // stored preferences can be read directly.
        val graph = DraratixMobileApplication.getInstance().generatedComponent() as AppDependencies
        // first() takes the value currently stored for TermsAccepted. runBlocking is needed
        // because the test body is not a coroutine.
        assertEquals(true, runBlocking { graph.provideTypedPreferences().observe(PreferenceKey.TermsAccepted).first() })
    }

    companion object {
        private lateinit var server: ReplacementServer

        /**
         * Started once for the class and stored in a lateinit field, which every test and the stop
         * call read.
         */
        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        /**
         * Stops the shared server after the last test of the class.
         */
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
