package outage

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.draratix.mobile.R
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.Screenshots
import standin.server.ReplacementServer
import standin.server.objects
import standin.server.str

/** A guest, from the app's start, finds the account by phone number, sees its outage status and reports an outage. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestOutageScreensTest {
    @get:Rule val compose = createAndroidComposeRule<UnauthenticatedActivity>()

    private fun text(id: Int) = compose.activity.getString(id)

    private fun clickWhenShown(label: String) {
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(label).performClick()
    }

    private fun awaitText(label: String) =
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(label, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun guestLooksUpThePhoneNumberAndSeesTheOutageStatus() {
        clickWhenShown(text(R.string.landing_guest_action))
        clickWhenShown(text(R.string.guest_menu_report_outage))

        // The account number field is labelled as one (not with the account header's "Account %1$s").
        compose.onNodeWithText(text(R.string.lookup_account_number)).assertExists()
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
        compose.onNodeWithText("Account ****0001").assertExists()
        Screenshots.capture(compose.activity, "guest-outage-status")

        // The report, with the account's phone number filled in, goes back to the status, now reported.
        compose.onNodeWithText(text(R.string.report_outage)).performScrollTo().performClick()
        awaitText(text(R.string.report_lights_question))
        clickWhenShown(text(R.string.submit))
        awaitText(text(R.string.report_thanks))
        compose.onNodeWithText(text(R.string.power_status_reported)).assertExists()
        assertEquals("REPORTED", server.state.account("2000300001")!!.objects("outages").single().str("status"))
    }

    @Test fun guestWithAPhoneTwoAccountsSharePicksOneAndSeesItsStatus() {
        clickWhenShown(text(R.string.landing_guest_action))
        clickWhenShown(text(R.string.guest_menu_report_outage))
        compose.onNodeWithText(text(R.string.phone_number)).performTextInput("3125550142")
        clickWhenShown(text(R.string.submit))

        // Both of the customer's accounts are offered; the one picked opens its own status.
        awaitText("1418 W Elm St")
        clickWhenShown("77 N Lake Shore Dr")
        clickWhenShown(text(R.string.cont_main))
        awaitText(text(R.string.report_outage))
        compose.onNodeWithText("77 N Lake Shore Dr", substring = true).assertExists()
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
