/*
 * Checks what the launcher does on start, depending on the server's replies. Each test starts the
 * app through AppStart and waits for the screen its case leads to: a maintenance notice, a forced
 * update prompt, the guest menu, or a signed-in session. The maintenance and version settings live
 * in the shared server's config. Tests change them, and restoreServer puts them back after each
 * test.
 */
package com.draratix.mobile.ui.unauthenticated

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import testsupport.AppStart
import testsupport.AppStart.awaitText
import testsupport.AppStart.string
import testsupport.AppStart.signIn

/** The start jobs, each from the launcher as Android starts it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Activities are started by AppStart, and the rule only finds and waits on their Compose
     * content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun restoreServer() {
        // Resets the maintenance flag and message, and sets the minimum version back to 25.0.0,
        // below the app's own version, so later tests start normally.
        val config = server.state
        config.config("maintenance")["all"] = false
        config.config("maintenance")["message"] = ""
        (config.config("versions")["android"] as MutableMap<String, Any?>)["minVersion"] = "25.0.0"
    }

    @Test
    fun maintenanceReplyShowsTheMaintenanceNotice() {
        // Turning maintenance on with a message makes the next start show that message from the
        // server.
        server.state.config("maintenance")["all"] = true
        server.state.config("maintenance")["message"] = "Back at 6 am"
        AppStart.launch()
        // The server's message must appear on screen, together with the app's own maintenance
        // title.
        compose.awaitText("Back at 6 am")
        compose.onNodeWithText(string(R.string.landing_maintenance_title)).assertExists()
    }

    @Test
    fun olderAppVersionGetsTheUpdatePrompt() {
        // 25.3.10 is newer than the app's 25.3.2 only when the parts are compared as numbers.
        (server.state.config("versions")["android"] as MutableMap<String, Any?>)["minVersion"] = "25.3.10"
        // The splash keeps animating behind the prompt, so the clock is moved on by hand.
        compose.mainClock.autoAdvance = false
        // Started only after the minimum version is raised, so the version check reads the new
        // value.
        AppStart.launch()
        // The prompt's title and its confirm button must both be present.
        compose.awaitText(string(R.string.update_required_title))
        compose.onNodeWithText(string(R.string.update_required_confirm)).assertExists()
    }

    @Test
    fun guestMenuOpensFromLanding() {
        // No server setting is changed, so the landing shows its normal choices.
        AppStart.launch()
        compose.awaitText(string(R.string.continue_as_guest))
        compose.onNodeWithText(string(R.string.continue_as_guest)).performClick()
        // The report-outage row is waited on as the sign that the guest menu has opened.
        compose.awaitText(string(R.string.guest_menu_report_outage))
        compose.onNodeWithText(string(R.string.guest_menu_title)).assertExists()
    }

    @Test
    fun signInThroughTheSignInPageEndsSignedIn() {
        // signIn returns the landing activity, whose queue of started intents is read below.
        val landing = compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // The user manager must report a valid session after signing in.
        assertTrue(DraratixMobileApplication.getInstance().userManager.hasValidSession())
        // Signed in, the landing hands over to the signed-in shell (after the terms page that a
        // first start opens).
        val started = generateSequence { shadowOf(landing).nextStartedActivity }.map { it.component?.className }.toList()
        // The whole list of started class names is the failure message, so a failed run shows
        // every screen that was opened.
        assertTrue(started.toString(), "com.draratix.mobile.ui.common.MainActivity" in started)
    }

    companion object {
        private lateinit var server: ReplacementServer

        /**
         * Started once for the class, before any test.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppStart.server()
        }

        /**
         * Stops the shared server after the last test.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
