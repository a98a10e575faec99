/*
 * openPaperless goes from the shell's bill tab to PaperlessBillingActivity and returns once its
 * rows are loaded; it is internal, so other tests in this package can use it. The test uses it
 * twice against a server shared by the class: first to toggle both accounts and submit, then to
 * check that a fresh visit reads the saved status back.
 */
package app.billing

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import billing.paperless.PaperlessBillingPresenter
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.paperless.PaperlessBillingActivity
import com.draratix.mobile.ui.common.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ReplacementServer
import standin.server.obj
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signInToShell

/** Opens paperless billing from the bill tab and waits for its rows. */
internal fun ComposeTestRule.openPaperless(main: MainActivity, rows: Int = 2): PaperlessBillingActivity {
    // The paperless entry is clicked only once the bill tab has put it on screen.
    main.bottomNav.findViewById<View>(R.id.navigation_billing).performClick()
    await(what = "the bill tab") { main.findViewById<View>(R.id.bill_paperless) != null }
    main.findViewById<View>(R.id.bill_paperless).performClick()
    // Idling lets the click's posted work start the activity before the intent is read.
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(main).nextStartedActivityForResult
    lateinit var paperless: PaperlessBillingActivity
    // Robolectric only records the started intent, so the activity is launched from that same
    // intent through ActivityScenario.
    ActivityScenario.launch<Activity>(started.intent).onActivity { paperless = it as PaperlessBillingActivity }
    // rows is the number of accounts the customer has; it is 2 unless the caller says otherwise.
    await(what = "the accounts' rows") { (paperless.viewModel as PaperlessBillingPresenter).rows.size == rows }
    return paperless
}

/** Paperless billing from the shell's bill tab: one account enrolls, the other leaves, and the next visit reads both back. */
@RunWith(RobolectricTestRunner::class)
class PaperlessBillingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reads the paperless flag straight from the server's account details.
     */
    private fun enrolled(account: String) = server.state.account(account)!!.obj("details")!!["isEBillEnrollment"]

    @Test fun anAccountEnrollsAndAnotherLeavesThenBothReadBack() {
        lateinit var main: MainActivity
        compose.signInToShell().onActivity { main = it as MainActivity }
        // Seeded: the first account gets its bills by post, the second is paperless.
        assertEquals(false, enrolled("1000200001"))
        assertEquals(true, enrolled("1000200002"))

        val paperless = compose.openPaperless(main)
        // Breadth-first walk from content_view, one level of the view tree at a time, ending when
        // a level has no children. It takes the first RecyclerView found, content_view itself
        // included.
        val list = paperless.findViewById<RecyclerView>(R.id.content_view).let { content ->
            generateSequence(listOf<View>(content)) { views -> views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<RecyclerView>().first()
        }
        // The rows are clicked only once both are laid out as children.
        compose.await(what = "the rows drawn") { list.childCount == 2 }
        // Clicking each row flips its choice, so the mailed account asks to enroll and the
        // paperless one asks to leave.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        paperless.findViewById<View>(R.id.sticky_cta_primary).performClick()
        // The submit ends with the activity finishing and returning RESULT_OK, after which the
        // server holds both changes.
        compose.await(what = "the submit to end") { paperless.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(paperless).resultCode)
        assertEquals(true, enrolled("1000200001"))
        assertEquals(false, enrolled("1000200002"))

        // Next visit: the rows start from the accounts' new paperless status.
        val again = compose.openPaperless(main).viewModel as PaperlessBillingPresenter
        // Rows keep the accounts' order, so the first is now enrolled and the second is not.
        assertEquals(listOf(true, false), again.rows.map { it.account.enrolled })
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
