package app.billing

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.draratix.mobile.ui.billing.budgetbill.OldBudgetBillingActivity
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.draratix.mobile.R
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import org.robolectric.android.controller.ActivityController
import standin.download.SystemDownloads
import standin.server.ReplacementServer
import standin.server.obj
import standin.server.str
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
    private fun billTab(username: String, password: String): ActivityController<FragmentActivity> {
        compose.signIn(AppStart.launch(), username, password)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, BillViewFragment()).commitNow()
        awaitTab(host.get())
        return host
    }

    private fun awaitTab(host: FragmentActivity) = compose.await(what = "the bill") {
        (host.supportFragmentManager.fragments[0] as BillViewFragment).viewModel.let { !it.isLoading() && it.budgetInfo != null }
    }

    /** Taps the tab's budget billing button and opens the screen it starts. */
    private fun openBudgetBilling(tab: FragmentActivity) {
        tab.findViewById<TextView>(R.id.bill_budget).performClick()
        ActivityScenario.launch<Activity>(shadowOf(tab).nextStartedActivity)
    }

    @Test fun anEligibleAccountEnrollsInBudgetBillingFromTheBillTabThenLeaves() {
        val host = billTab("ana.rivera", "Sunlight-2024")
        val tab = host.get()
        // The seeded bill of the first account is $112.48.
        assertEquals(tab.getString(R.string.total_amount_due, 112.48), tab.findViewById<TextView>(R.id.bill_amount_due).text.toString())

        openBudgetBilling(tab)
        compose.awaitText(AppStart.string(R.string.continue_cta))
        compose.onNodeWithText(AppStart.string(R.string.continue_cta)).performClick()
        compose.awaitText(AppStart.string(R.string.budget_billing_enrolled_title))
        assertEquals(true, server.state.account("1000200001")!!.obj("budgetBilling")!!["enrolled"])
        compose.onNodeWithText(AppStart.string(R.string.budgetBillUnenrollModalButton)).performClick()

        // Back on the tab, the account now reads as enrolled, and budget billing opens on the enrolled account, which can leave.
        host.pause().resume()
        awaitTab(tab)
        openBudgetBilling(tab)
        compose.awaitText(AppStart.string(R.string.unenroll))
        // The enrolled amount is due by the bill's due date.
        val due = (tab.supportFragmentManager.fragments[0] as BillViewFragment).viewModel.billing!!.dueDate!!
        compose.onNodeWithText(tab.getString(R.string.amount_due_by_date, app.util.combine.DateFormats2.usDateFormat.format(due))).assertExists()
        compose.onNodeWithText(AppStart.string(R.string.unenroll)).performScrollTo().performClick()
        compose.await(what = "the unenroll sheet") { compose.onAllNodesWithText(AppStart.string(R.string.budget_unenroll_button)).fetchSemanticsNodes().size > 1 }
        compose.onAllNodesWithText(AppStart.string(R.string.budget_unenroll_button)).onLast().performClick()
        compose.awaitText(AppStart.string(R.string.budget_billing_unenrolled_title))
        assertEquals(false, server.state.account("1000200001")!!.obj("budgetBilling")!!["enrolled"])
    }

    /** The legacy budget billing screen (opened by the Intent its entry would send: no built screen starts it) enrolls the account, then reads it back as enrolled. */
    @Test fun theLegacyBudgetBillingScreenEnrollsTheAccount() {
        val details = (billTab("ana.rivera", "Sunlight-2024").get().supportFragmentManager.fragments[0] as BillViewFragment).viewModel.getAccount()
        fun open() = Robolectric.buildActivity(OldBudgetBillingActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext<android.content.Context>(), OldBudgetBillingActivity::class.java).putExtra("argAccountDetails", details as java.io.Serializable?)).setup().get()
        val budget = server.state.account("1000200001")!!.obj("budgetBilling")!!
        val seeded = LinkedHashMap(budget) // the other budget billing test enrolls the same account
        val screen = open()
        val enroll = screen.findViewById<android.view.View>(R.id.sticky_cta_primary) as TextView
        compose.await(what = "the enroll button") { enroll.text.toString() == screen.getString(R.string.budget_bill_enroll_button) }
        enroll.performClick()
        compose.await(what = "the enrollment") { screen.isFinishing }
        assertEquals(true, budget["enrolled"])
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("enrollmentStatus", false))
        // Opened again, the screen reads the account back as enrolled and offers leaving.
        val again = open()
        compose.await(what = "the enrolled account") { (again.findViewById<android.view.View>(R.id.sticky_cta_secondary) as TextView).text.toString() == again.getString(R.string.budget_bill_cta_secondary) }
        budget.clear(); budget.putAll(seeded)
    }

    @Config(shadows = [SystemDownloads::class])
    @Test fun theBillTabOpensTheCurrentBillPdfFromTheReplacement() {
        val tab = billTab("ana.rivera", "Sunlight-2024").get()
        // As on a device, the public downloads folder lies within external storage.
        val storage = File(tab.cacheDir, "storage").toPath()
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        tab.findViewById<TextView>(R.id.bill_view_pdf).performClick()
        var viewer: Intent? = null
        compose.await(what = "the PDF viewer") {
            viewer = generateSequence { shadowOf(tab).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW && it.type == "application/pdf" }
            viewer != null
        }
        // The viewer gets the downloaded file through the app's file provider: the replacement's PDF of the latest bill, named by its date.
        val billDate = server.state.account("1000200001")!!.obj("details")!!.obj("BillingInfo")!!.str("billDate")
        assertEquals("content://${tab.packageName}.fileprovider/downloads/bill_1000200001_$billDate.pdf", viewer!!.data.toString())
        val pdf = File(storage.toFile(), "Download/" + viewer!!.data!!.lastPathSegment).readText()
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("DOC-1000200001-07"))
    }

    @Test fun theBillTabOpensTheBillBreakdownOfTheAccountsCharges() {
        val tab = billTab("ana.rivera", "Sunlight-2024").get()
        tab.findViewById<TextView>(R.id.bill_breakdown).performClick()
        ActivityScenario.launch<Activity>(shadowOf(tab).nextStartedActivity).onActivity { breakdown ->
            // The seeded charges: supply $44.90, delivery $58.21, taxes and fees $9.37.
            val texts = mutableListOf<String>()
            fun collect(view: android.view.View) {
                if (view is TextView) texts += view.text.toString()
                if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            collect(breakdown.window.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("$44.90", "$58.21", "$9.37", "$112.48")))
            // The amounts lie on the screen, below the chart.
            assertTrue(androidx.databinding.DataBindingUtil.findBinding<app.ui.binding.BillBreakdownBinding>(breakdown.findViewById(R.id.bill_breakdown_title))!!.thirdAmountView.getGlobalVisibleRect(android.graphics.Rect()))
        }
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
