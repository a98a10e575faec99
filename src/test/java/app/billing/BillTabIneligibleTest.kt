package app.billing

import android.app.Activity
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.draratix.mobile.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.awaitText
import testsupport.AppStart.signIn

/**
 * Budget billing from the bill tab for an account that may not enroll: the screen tells why. Its
 * own class (so its own process), as the legacy API client keeps the first signed-in session.
 */
@RunWith(RobolectricTestRunner::class)
class BillTabIneligibleTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test fun aPastDueAccountSeesWhyItMayNotEnroll() {
        // The only account of this user is past due (budget billing status 0316).
        compose.signIn(AppStart.launch(), "carla.meier", "Blue-Ridge-42")
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, BillViewFragment()).commitNow()
        compose.await(what = "the bill") { (tab.supportFragmentManager.fragments[0] as BillViewFragment).viewModel.budgetInfo != null }
        tab.findViewById<TextView>(R.id.bill_budget).performClick()
        ActivityScenario.launch<Activity>(shadowOf(tab).nextStartedActivity)
        compose.awaitText(AppStart.string(R.string.budget_billing_ineligible_past_due_description))
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
