package app.billing

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import billing.paperless.PaperlessBillingPresenter
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.ReplacementServer
import standin.server.obj
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signInToShell

/**
 * Paperless billing for a customer with one account, refused by the replacement. Its own class (so
 * its own process), as the legacy API client keeps the first signed-in session.
 */
@RunWith(RobolectricTestRunner::class)
class PaperlessRefusedTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun enrolled(account: String) = server.state.account(account)!!.obj("details")!!["isEBillEnrollment"]

    @Test fun aLoneAccountStartsSelectedAndARefusedEnrollmentShowsTheError() {
        lateinit var main: MainActivity
        // This customer's only account gets its bills by post here.
        server.state.account("2000300001")!!.obj("details")!!["isEBillEnrollment"] = false
        compose.signInToShell("ben.okafor", "Harbor-Light-7").onActivity { main = it as MainActivity }
        val paperless = compose.openPaperless(main, 1)
        val presenter = paperless.viewModel as PaperlessBillingPresenter
        // A lone account starts at the opposite of its enrollment, so submitting enrolls it.
        assertEquals(true, presenter.rows.single().checked)
        // The company stops offering paperless billing to the account meanwhile: the replacement refuses.
        server.state.account("2000300001")!!.obj("details")!!["isEBillEligible"] = false
        paperless.findViewById<View>(R.id.sticky_cta_primary).performClick()
        compose.await(what = "the error dialog") { paperless.supportFragmentManager.findFragmentByTag("error_dialog") != null }
        assertEquals(false, paperless.isFinishing)
        assertEquals(false, enrolled("2000300001"))
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
