/*
 * Follows the More hub's change-password entry through the sign-in service and back. The test
 * clicks the hub row and captures the for-result intent to AuthManagerActivity. It has
 * SignInBrowser submit a new password on the page at the intent's auth URL, then delivers the
 * returned redirect to that activity as a new intent. It hands the activity's result back to the
 * hub and checks the toast and the password the server now keeps.
 */
package com.draratix.mobile.ui.more

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.draratix.mobile.ui.more.root.MoreActivity
import com.draratix.mobile.ui.unauthenticated.root.AuthManagerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import standin.server.ReplacementServer
import standin.server.str
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signIn
import testsupport.SignInBrowser

/** The More hub's change-password entry, after signing in from the launcher: the sign-in service's profile page changes it. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Depth-first list of the view and all its descendants, root first.
     */
    private fun views(v: View): List<View> = listOf(v) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test fun passwordChangedOnTheProfilePageIsTheOneTheServiceKeeps() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        val hub = ActivityScenario.launch(MoreActivity::class.java)
        var tab: ShadowActivity.IntentForResult? = null
        compose.await(what = "the change-password entry") {
            var row: TextView? = null
            hub.onActivity {
                views(it.window.decorView).filterIsInstance<RecyclerView>().forEach { l -> l.measure(1080, 4000); l.layout(0, 0, 1080, 4000) }
                row = views(it.window.decorView).firstOrNull { v -> v is TextView && v.text == "Change password" } as TextView?
            }
            row?.performClick()
            // The entry starts its screen for a result, so the for-result queue is read. The elvis
            // keeps an intent found on an earlier try.
            hub.onActivity { tab = shadowOf(it).nextStartedActivityForResult ?: tab }
            tab != null
        }
        val request = tab!!.intent
        assertEquals(AuthManagerActivity::class.java.name, request.component!!.className)
        // The user changes the password on the sign-in service's profile page in the tab; its redirect comes back to the app.
        val redirect = SignInBrowser.signIn(request.getStringExtra("com.draratix.mobile.activity.auth_url")!!, "ana.rivera", "Sunlight-2024",
            mapOf("newPassword" to "Moonlight-2025"))
        // Built from the hub's own request, so the activity starts with the same extras it would
        // get when launched by the hub.
        val auth = Robolectric.buildActivity(AuthManagerActivity::class.java, request).setup()
        // The redirect arrives as an ACTION_VIEW intent with its URI, the way a browser returning
        // to the app delivers it.
        auth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        val result = shadowOf(auth.get())
        // The result code and data the auth activity set are passed to the hub, as the framework
        // would do when that activity finishes.
        hub.onActivity { shadowOf(it).receiveResult(request, result.resultCode, result.resultIntent) }
        // Idling lets the hub finish handling the result, which shows the toast checked next.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Your password was changed.", ShadowToast.getTextOfLatestToast())
        // The server's user record holds the new password.
        assertEquals("Moonlight-2025", server.state.user("ana.rivera")!!.str("password"))
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() {
            // The app's state is reset while the server is still running, before it stops.
            AppStart.freshProcess()
            server.stop()
        }
    }
}
