/*
 * Clicks buttons served by the merged click classes, named in the comments by class and kind,
 * starting from a real sign-in, and checks the intent or state each click produces, against a
 * server shared by the class. The first test walks the storm shell from its home to the bill
 * summary, the wallet, the reload and the history's AutoPay link, building each screen from the
 * previous screen's intent. The second test signs in to the normal shell and launches the AutoPay,
 * payment and wallet screens directly through ActivityScenario. The storm flag is set and cleared
 * inside a try/finally, so the second test runs in shell mode even if the first fails.
 */
package app.billing.autopay

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.billing.summary2.BillingPresenter
import app.billing.summary2.BillingSummaryFragment
import app.billing.wallet.WalletPresenter
import app.payment.PaymentPresenter
import app.pdf.ui.StormPayBillFragment
import app.pdf.ui.StormPayBillViewModel
import app.ui.binding.ActivityMyWalletBinding
import app.ui.binding.FormScreenBinding
import app.ui.binding.FragmentAccountActivityBinding
import app.ui.binding.FragmentBillingBinding
import app.ui.binding.FragmentStormPayBillBinding
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.BillingActivity
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.billing.history.AccountActivityActivity
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import com.draratix.mobile.ui.billing.wallet.WalletActivity
import com.draratix.mobile.ui.common.ModalActivity
import com.draratix.mobile.ui.more.root.MoreActivity
import com.draratix.mobile.ui.common.container.WebviewActivity
import com.draratix.mobile.ui.storm.billing.StormPayBillActivity
import com.draratix.mobile.ui.storm.root.StormActivity
import com.draratix.mobile.ui.billing.wallet.IFrameActivity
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
import standin.server.ReplacementServer
import standin.server.obj
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.signIn
import testsupport.AppStart.signInToShell
import testsupport.AppStart.string

/** The merged click classes' branches on the screens that build: each click as a user makes it, from sign-in. */
@RunWith(RobolectricTestRunner::class)
class MergedClicksTest {
    /**
     * The empty rule launches nothing; it carries the AppStart sign-in and await helpers.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each test begins from the app state that AppStart.freshProcess sets up.
     */
    @Before fun freshStart() = AppStart.freshProcess()

    @Test fun theStormHomeOpensTheMoreHubAndItsBillSummaryTheWalletAndReloadsItsBills() {
        server.state.config("maintenance")["storm"] = true
        // Whatever happens, the finally block clears the storm flag on the shared server.
        try {
            val landing = compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
            // Builds the storm shell from the first intent that sign-in started, and throws if
            // there was none.
            val storm = Robolectric.buildActivity(StormActivity::class.java, generateSequence { shadowOf(landing).nextStartedActivity }.first()).setup().get()
            val home = storm.supportFragmentManager.findFragmentById(R.id.container) as StormPayBillFragment
            compose.await(what = "the storm home's bill") { (home.viewModel as StormPayBillViewModel).details != null }
            val homeBinding = DataBindingUtil.getBinding<FragmentStormPayBillBinding>(home.requireView())!!
            // The storm home's contact button (ClickActionListener2 kind 4): the More hub in storm mode.
            homeBinding.contactButton.performClick()
            val more = shadowOf(storm).nextStartedActivity
            // Comparing pairs checks the target class and the storm-mode extra in one assertion;
            // the extra defaults to false, so it must be present and true.
            assertEquals(MoreActivity::class.java.name to true, more.component?.className to more.getBooleanExtra("isStormMode", false))
            homeBinding.payButton.performClick()
            val host = Robolectric.buildActivity(StormPayBillActivity::class.java, shadowOf(storm).nextStartedActivity).setup().get()
            val fragment = host.supportFragmentManager.findFragmentById(R.id.container) as BillingSummaryFragment
            val presenter = fragment.viewModel as BillingPresenter
            // The summary loads when it opens and again when it resumes: both replies are in before the replacement's state changes.
            val http = DraratixMobileApplication.getInstance().networkManager.client.dispatcher
            compose.await(what = "the bills") {
                // Idling the main looper is done only once no call is running. It delivers the
                // replies and lets the resume reload queue its call, which is why both counts are
                // checked again afterwards.
                http.runningCallsCount() == 0 && run { shadowOf(Looper.getMainLooper()).idle(); http.runningCallsCount() + http.queuedCallsCount() == 0 } &&
                    presenter.adapter.cards.isNotEmpty() && !presenter.isBusy
            }
            val binding = DataBindingUtil.getBinding<FragmentBillingBinding>(fragment.requireView())!!

            // The wallet link (ClickHandler2 kind 3): the storm wallet of the signed-in customer.
            binding.titleView.performClick()
            val wallet = shadowOf(host).nextStartedActivity
            assertEquals(WalletActivity::class.java.name, wallet.component?.className)
            // The defaults are the opposite of the expected values, so both flags must be present;
            // the customer number must match C100200300.
            assertEquals(listOf(true, "C100200300", false), listOf(wallet.getBooleanExtra("isStormMode", false), wallet.getStringExtra("customer_number"), wallet.getBooleanExtra("is_cash_only", true)))

            // A payment made elsewhere meanwhile: the reload button (ClickActionListener2 kind 3) reads it.
            server.state.collection(server.state.account("1000200001")!!, "payments").add(linkedMapOf<String, Any?>(
                "paymentId" to "PAY-X1", "amount" to 20.0, "paymentDate" to java.time.LocalDate.now().toString(), "paymentMethod" to "CARD", "status" to "SCHEDULED"))
            // The reload reads the payment added to the server just before it.
            binding.toolbar.actionButton.performClick()
            // The wait ends once the presenter's account details list exactly one payment and the
            // adapter has stopped refreshing.
            compose.await(what = "the payment read") { presenter.accountDetails?.billingInfo?.payments?.size == 1 && !presenter.adapter.refreshing }

            // The history (ClickActionListener kind 2) and its AutoPay link (ClickDispatcher2 kind 4): AutoPay, for result 755.
            binding.countView.performClick()
            // The history's fragment is the first child of tab_fragment_container, and its
            // helpView carries the AutoPay link.
            val history = Robolectric.buildActivity(AccountActivityActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            DataBindingUtil.findBinding<FragmentAccountActivityBinding>(history.findViewById<ViewGroup>(R.id.tab_fragment_container).getChildAt(0))!!.helpView.performClick()
            val autoPay = shadowOf(history).nextStartedActivityForResult
            assertEquals(755, autoPay.requestCode)
            // Either AutoPayActivity or BillingActivity is accepted as the target.
            assertTrue(autoPay.intent.component?.className in listOf(AutoPayActivity::class.java.name, BillingActivity::class.java.name))
        } finally {
            server.state.config("maintenance")["storm"] = false
        }
    }

    @Test fun theLegacyFormsOpenTheirHelpTermsAndAddBankPages() {
        // Signs in to the normal shell with AppStart's default customer.
        compose.signInToShell()
        // The AutoPay form's routing number help (ClickHandler kind 0).
        lateinit var autoPay: AutoPayActivity
        ActivityScenario.launch<AutoPayActivity>(Intent(ApplicationProvider.getApplicationContext(), AutoPayActivity::class.java)).onActivity { autoPay = it }
        // Breadth-first search of the AutoPay window for the first view bound to FormBinding2.
        val autoPayBinding = generateSequence(listOf(autoPay.window.decorView)) { it.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().firstNotNullOf { DataBindingUtil.getBinding<app.ui.binding.FormBinding2>(it) }
        autoPayBinding.endIcon.performClick()
        val modal = shadowOf(autoPay).nextStartedActivity
        // The expected modal title is read from the activity's own resources by id, so it follows
        // the app's strings.
        assertEquals(ModalActivity::class.java.name to autoPay.getString(2132018560), modal.component?.className to modal.getStringExtra("modalTitle"))
        // Its account number help (ClickActionListener kind 0).
        autoPayBinding.startIcon.performClick()
        assertEquals(autoPay.getString(2132018557), shadowOf(autoPay).nextStartedActivity.getStringExtra("modalTitle"))

        // The payment form's terms (ClickActionListener2 kind 5) and its details toggle (ClickHandler2 kind 5).
        lateinit var form: NewPaymentActivity
        ActivityScenario.launch<NewPaymentActivity>(Intent(ApplicationProvider.getApplicationContext(), NewPaymentActivity::class.java)).onActivity { form = it }
        // The form's binding sits on the first child of the content root.
        val formBinding = DataBindingUtil.getBinding<FormScreenBinding>(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        formBinding.errorText.performClick()
        // Skips the other intents the form started until the WebviewActivity one; first() throws
        // if none was started.
        val terms = generateSequence { shadowOf(form).nextStartedActivity }.first { it.component?.className == WebviewActivity::class.java.name }
        assertEquals(form.getString(2132019187), terms.getStringExtra("webview_url"))
        formBinding.captionText.performClick()
        // The details toggle is checked through the presenter's expanded flag, not through the
        // views.
        assertTrue((form.viewModel as PaymentPresenter).expanded)

        // The empty wallet's add-bank button (ClickHandler kind 9): the provider's page for a bank account.
        (server.state.root.obj("wallets")!!["C100200300"] as MutableList<*>).clear()
        lateinit var wallet: WalletActivity
        ActivityScenario.launch<WalletActivity>(Intent(ApplicationProvider.getApplicationContext(), WalletActivity::class.java)
            .putExtra("customer_number", "C100200300")).onActivity { wallet = it }
        // The button reads the wallet's items: it is tapped once the wallet has loaded.
        compose.await(what = "the wallet") { (wallet.viewModel as WalletPresenter).cards != null }
        // The wallet's binding sits on the first child of the content root.
        DataBindingUtil.getBinding<ActivityMyWalletBinding>((wallet.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))!!.emptyAddBankButton.performClick()
        val page = shadowOf(wallet).nextStartedActivityForResult
        // The add-bank page is IFrameActivity, started for request code 489.
        assertEquals(IFrameActivity::class.java.name to 489, page.intent.component?.className to page.requestCode)
    }

    companion object {
        private lateinit var server: ReplacementServer

        /**
         * Started once for the class, so the wallet cleared above stays cleared for any test that
         * runs later.
         */
        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
