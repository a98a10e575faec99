package app.billing

import android.app.Activity
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.draratix.mobile.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import standin.server.obj
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.awaitText
import testsupport.AppStart.signIn

/** The bill tab after sign-in: the selected account's bill, and the billing screens it opens. */
@RunWith(RobolectricTestRunner::class)
class BillTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Signs in from the launcher and shows the bill tab (in a plain host until the shell's MainActivity is built). */
    private fun billTab(username: String, password: String): FragmentActivity {
        compose.signIn(AppStart.launch(), username, password)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BillViewFragment()).commitNow()
        compose.await(what = "the bill") { host.findViewById<TextView>(R.id.bill_amount_due).text.isNotEmpty() }
        return host
    }

    @Test fun anEligibleAccountEnrollsInBudgetBillingFromTheBillTab() {
        val tab = billTab("ana.rivera", "Sunlight-2024")
        // The seeded bill of the first account is $112.48.
        assertEquals(tab.getString(R.string.total_amount_due, 112.48), tab.findViewById<TextView>(R.id.bill_amount_due).text.toString())

        tab.findViewById<TextView>(R.id.bill_budget).performClick()
        ActivityScenario.launch<Activity>(shadowOf(tab).nextStartedActivity)
        compose.awaitText(AppStart.string(R.string.continue_cta))
        compose.onNodeWithText(AppStart.string(R.string.continue_cta)).performClick()
        compose.awaitText(AppStart.string(R.string.budget_billing_enrolled_title))
        assertEquals(true, server.state.account("1000200001")!!.obj("budgetBilling")!!["enrolled"])
    }

    companion object {
        // Started before the application, whose API setting points at it.
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
