package outage

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.Screenshots
import standin.server.ReplacementServer

/** A guest, from the app's start, finds the account by phone number and sees its outage status. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestOutageScreensTest {
    @get:Rule val compose = createAndroidComposeRule<UnauthenticatedActivity>()

    private fun text(id: Int) = compose.activity.getString(id)

    private fun clickWhenShown(label: String) {
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(label).performClick()
    }

    private fun awaitText(label: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(label, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun guestLooksUpThePhoneNumberAndSeesTheOutageStatus() {
        clickWhenShown(text(R.string.landing_guest_action))
        clickWhenShown(text(R.string.guest_menu_report_outage))

        // An unknown number: the lookup's error dialog.
        compose.onNodeWithText(text(R.string.phone_number)).performTextInput("2025550000")
        clickWhenShown(text(R.string.submit))
        awaitText(text(R.string.error_title))
        compose.onNodeWithText(text(R.string.ok)).performClick()

        // The seeded customer's number: one account, whose status opens.
        compose.onNodeWithText(text(R.string.phone_number)).performTextClearance()
        compose.onNodeWithText(text(R.string.phone_number)).performTextInput("4105550177")
        clickWhenShown(text(R.string.submit))
        awaitText("210 Aliceanna St")
        awaitText("210 Aliceanna St")
        compose.onNodeWithText(text(R.string.report_outage)).assertExists()
        Screenshots.capture(compose.activity, "guest-outage-status")
    }

    /** From the guest menu, the outage map screen loads the map page that the feature flags name. */
    @Test fun guestOpensTheOutageMap() {
        clickWhenShown(text(R.string.landing_guest_action))
        clickWhenShown(text(R.string.guest_menu_outage_map))
        awaitText(text(R.string.title_region_map))
        compose.waitUntil(15_000) { webView(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(server.url + "/pages/outage-map", shadowOf(webView(compose.activity.window.decorView)).lastLoadedUrl)
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        private lateinit var server: ReplacementServer

        // Started before Robolectric creates the application, so the app's base URLs point at it.
        @JvmStatic @BeforeClass fun startServer() {
            server = ReplacementServer().start()
        }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
