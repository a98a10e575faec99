/*
 * Launches UnauthenticatedActivity under Compose, taps through the guest landing and menu to the
 * outage map, and checks the page that the map's WebView was asked to load. The server starts once
 * per class, in the companion, before the rule launches the activity. Each wait polls the
 * semantics tree or the view tree for up to 60 seconds.
 */
package outage

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer

/** The outage map, from the app's start as a guest reaches it. */
@RunWith(RobolectricTestRunner::class)
class OutageMapScreenTest {
    @get:Rule val compose = createAndroidComposeRule<UnauthenticatedActivity>()

    private fun text(id: Int) = compose.activity.getString(id)

    private fun clickWhenShown(label: String) {
        // Screens load asynchronously, so the click waits for an exact-text node; onNodeWithText
        // then fails if more than one node matches.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(label).performClick()
    }

    /** From the guest menu, the outage map screen loads the map page that the feature flags name. */
    @Test fun guestOpensTheOutageMap() {
        clickWhenShown(text(R.string.landing_guest_action))
        clickWhenShown(text(R.string.guest_menu_outage_map))
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(text(R.string.title_region_map))).fetchSemanticsNodes().isNotEmpty() }
        // The WebView can appear after the title does. The wait needs both a WebView somewhere
        // under decorView and a URL that it has loaded.
        compose.waitUntil(60_000) { webView(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        // The loaded URL must be the server's base URL followed by the outage-map page path.
        assertEquals(server.url + "/pages/outage-map", shadowOf(webView(compose.activity.window.decorView)).lastLoadedUrl)
    }

    /**
     * Depth-first over the view tree; returns the first WebView it finds, or null if there is
     * none.
     */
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
