package com.draratix.mobile.ui.unauthenticated

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.root.AuthManagerActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import testsupport.AppStart
import testsupport.AppStart.awaitText
import testsupport.AppStart.string
import testsupport.SignInBrowser

/** The start jobs, each from the launcher as Android starts it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun restoreServer() {
        val config = server.state
        config.config("maintenance")["all"] = false
        config.config("maintenance")["message"] = ""
        (config.config("versions")["android"] as MutableMap<String, Any?>)["minVersion"] = "25.0.0"
    }

    @Test
    fun maintenanceReplyShowsTheMaintenanceNotice() {
        server.state.config("maintenance")["all"] = true
        server.state.config("maintenance")["message"] = "Back at 6 am"
        AppStart.launch()
        compose.awaitText("Back at 6 am")
        compose.onNodeWithText(string(R.string.landing_maintenance_title)).assertExists()
    }

    @Test
    fun olderAppVersionGetsTheUpdatePrompt() {
        (server.state.config("versions")["android"] as MutableMap<String, Any?>)["minVersion"] = "26.0.0"
        AppStart.launch()
        compose.awaitText(string(R.string.update_required_title))
        compose.onNodeWithText(string(R.string.update_required_confirm)).assertExists()
    }

    @Test
    fun guestMenuOpensFromLanding() {
        AppStart.launch()
        compose.awaitText(string(R.string.continue_as_guest))
        compose.onNodeWithText(string(R.string.continue_as_guest)).performClick()
        compose.awaitText(string(R.string.guest_menu_report_outage))
        compose.onNodeWithText(string(R.string.guest_menu_title)).assertExists()
    }

    @Test
    fun signInThroughTheSignInPageEndsSignedIn() {
        val scenario = AppStart.launch()
        compose.awaitText(string(R.string.login))
        compose.onNodeWithText(string(R.string.login)).performClick()
        compose.waitForIdle()
        lateinit var landing: Activity
        scenario.onActivity { landing = it }
        // The landing starts the sign-in tab for its result with the authorize URL.
        val forResult = shadowOf(landing).nextStartedActivityForResult
        assertEquals(AuthManagerActivity::class.java.name, forResult.intent.component?.className)
        val authorizeUrl = forResult.intent.getStringExtra("com.draratix.mobile.activity.auth_url")!!
        val redirect = SignInBrowser.signIn(authorizeUrl, "ana.rivera", "Sunlight-2024")
        // The redirect reaches the single-task sign-in activity, which hands it back.
        val auth = Robolectric.buildActivity(AuthManagerActivity::class.java, forResult.intent).setup()
        auth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        val tab = shadowOf(auth.get())
        assertEquals(Activity.RESULT_OK, tab.resultCode)
        shadowOf(landing).receiveResult(forResult.intent, tab.resultCode, tab.resultIntent)
        compose.waitUntil(20_000) { DraratixMobileApplication.getInstance().userManager.hasValidSession() }
        // Signed in, the landing hands over to the signed-in shell (after the terms page that a
        // first start opens).
        compose.waitUntil(20_000) { landing.isFinishing }
        val started = generateSequence { shadowOf(landing).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), "com.draratix.mobile.ui.common.MainActivity" in started)
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppStart.server()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
