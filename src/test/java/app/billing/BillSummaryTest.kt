/*
 * Walks from sign-in in storm mode to the bill summary screen and checks its bill card and pay
 * action. Setting the server's maintenance "storm" flag makes sign-in start StormActivity. That
 * activity's pay button starts StormPayBillActivity, which hosts BillingSummaryFragment. awaitCard
 * waits on the BillingPresenter until cards exist, it is not busy and the past-due amount matches.
 * It then lays out the list so the first card's binding can be read. The class shares one server:
 * the test changes the account's past-due amount between two card checks, and stopServer clears
 * the storm flag.
 */
package app.billing

import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.databinding.DataBindingUtil
import app.ui.binding.FragmentBillingBinding
import app.ui.binding.HomeCardBillingBinding
import androidx.fragment.app.FragmentActivity
import app.billing.summary2.BillingPresenter
import app.billing.summary2.BillingSummaryFragment
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.BillingActivity
import com.draratix.mobile.ui.storm.billing.StormPayBillActivity
import com.draratix.mobile.ui.storm.root.StormActivity
import app.pdf.ui.StormPayBillFragment
import app.pdf.ui.StormPayBillViewModel
import app.ui.binding.FragmentStormPayBillBinding
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.server.ReplacementServer
import standin.server.obj
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signIn

/** The bill summary list (the storm shell's pay-bill screen), reached from sign-in in storm mode: the bill card and its pay action. */
@RunWith(RobolectricTestRunner::class)
class BillSummaryTest {
    /**
     * An empty compose rule; await and signIn use it to drive the app's own activities.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before fun freshStart() = AppStart.freshProcess()

    /**
     * The past-due amount is compared exactly, so waiting for 40.0 only ends after the reload has
     * read the changed value.
     */
    private fun awaitCard(fragment: BillingSummaryFragment, pastDue: Double): HomeCardBillingBinding {
        compose.await(what = "the bill card") {
            (fragment.viewModel as BillingPresenter).let { it.adapter.cards.isNotEmpty() && !it.isBusy && it.accountDetails?.billingInfo?.pastDueAmount == pastDue }
        }
        val list = DataBindingUtil.getBinding<FragmentBillingBinding>(fragment.requireView())!!.recyclerView
        // A RecyclerView creates its children only during layout; without measure and layout,
        // getChildAt(0) has no card to bind.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return DataBindingUtil.getBinding<HomeCardBillingBinding>(list.getChildAt(0))!!
    }

    @Test fun theBillCardShowsTheAmountDueAndPaysAfterThePastDueWarning() {
        // Storm mode on the replacement: sign-in opens the storm shell, whose pay button opens the bill summary.
        server.state.config("maintenance")["storm"] = true
        val landing = compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // Takes the first activity started after sign-in. The sequence ends at the first null, and
        // first() fails if nothing was started.
        val storm = Robolectric.buildActivity(StormActivity::class.java, generateSequence { shadowOf(landing).nextStartedActivity }.first()).setup().get()
        val home = storm.supportFragmentManager.findFragmentById(R.id.container) as StormPayBillFragment
        compose.await(what = "the storm home's bill") { (home.viewModel as StormPayBillViewModel).details != null }
        DataBindingUtil.getBinding<FragmentStormPayBillBinding>(home.requireView())!!.payButton.performClick()
        val host = Robolectric.buildActivity(StormPayBillActivity::class.java, shadowOf(storm).nextStartedActivity).setup()
        val fragment = host.get().supportFragmentManager.findFragmentById(R.id.container) as BillingSummaryFragment
        // The seeded account has nothing past due, so the card's action opens payment directly.
        var card = awaitCard(fragment, 0.0)
        // The wallet link says where it leads.
        assertEquals(host.get().getString(R.string.wallet_title), DataBindingUtil.getBinding<FragmentBillingBinding>(fragment.requireView())!!.titleView.text.toString())
        val message = card.messageText.text.toString()
        // The message starts with the formatted total due of 112.48; the message is passed to
        // assertTrue so a failure shows it.
        assertTrue(message, message.startsWith(host.get().getString(R.string.total_amount_due, 112.48)))
        card.actionButton.performClick()
        assertPaymentOpened(host.get())

        // Part of the balance turns past due on the replacement: back on the screen, paying first tells so.
        server.state.account("1000200001")!!.obj("details")!!.obj("BillingInfo")!!["pastDueAmount"] = 40.0
        // Pausing and resuming the host makes the screen load the account again and pick up the
        // new past-due amount.
        host.pause().resume()
        card = awaitCard(fragment, 40.0)
        card.actionButton.performClick()
        // With an amount past due, the action shows a warning dialog first; payment opens only
        // after its positive button is tapped.
        val dialog = ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(shadowOf(dialog).message.toString().startsWith("You owe \$40.00"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the queued work, so the activity start is recorded before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertPaymentOpened(host.get())
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() {
            server.state.config("maintenance")["storm"] = false
            server.stop()
        }

        /** The payment screen (the replacement's flags choose the declarative one): the billing graph's Payment destination. */
        private fun assertPaymentOpened(host: FragmentActivity) {
            val payment = shadowOf(host).nextStartedActivity
            assertEquals(BillingActivity::class.java.name, payment.component?.className)
            assertEquals("Payment", payment.data?.lastPathSegment)
        }
    }
}
