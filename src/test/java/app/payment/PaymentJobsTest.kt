/*
 * Robolectric and Compose tests cover paying bills and AutoPay: the declarative billing screens
 * opened by deep link, the View-based legacy forms and their sub-screens, the wallet with the
 * provider's card page, and the legacy payment service called directly. One replacement server
 * serves the whole class, and its state lasts from test to test; before each test, the app starts
 * as a new process and the account's AutoPay is cleared. The tests check results by reading the
 * server's live account and wallet maps. Sub-screens started for a result are built from the
 * recorded intents, and their results are handed back with receiveResult. Helpers open billing
 * routes, wait for loaded screens, find the home tab, seed an enrolled legacy form, lay out wallet
 * rows, and play the provider's web form over HTTP.
 */
package app.payment

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import billing.model.BillingHistoryModel
import billing.types.CustomerType
import billing.types.HistoryType
import billing.types.PaymentMethod
import billing.types.PaymentType
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.BillingActivity
import com.draratix.mobile.ui.billing.wallet.IFrameActivity
import com.draratix.mobile.ui.billing.wallet.WalletActivity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.billing.wallet.WalletAdapter
import app.billing.wallet.WalletItem
import app.billing.wallet.WalletPresenter
import app.ui.binding.ActivityMyWalletBinding
import org.robolectric.shadows.ShadowAlertDialog
import app.billing.wallet.WalletState
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertNull
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.ReplacementServer
import standin.server.obj
import standin.server.bool
import standin.server.objects
import standin.server.str
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.awaitText
import testsupport.AppStart.signIn
import testsupport.AppStart.signInToShell
import app.billing.autopay.PaymentSetupViewModel
import app.home.HomeFragment
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import com.draratix.mobile.ui.billing.payment.PaymentConfirmationActivity
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.billing.autopay.UnenrollAutoPayActivity
import com.draratix.mobile.ui.billing.autopay.AutoPaySettingsActivity
import com.draratix.mobile.ui.billing.autopay.AutoPayChangeBankActivity
import app.billing.autopay.AutoPaySettingsViewModel
import com.draratix.mobile.ui.common.MainActivity
import testsupport.AppStart.string
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDate
import kotlin.concurrent.thread

/** The payment jobs from the launcher: signed in, the bill's pay action opens the billing screens on the replacement's state. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class PaymentJobsTest {
    /**
     * An empty Compose rule launches no activity itself; it finds the Compose content of whichever
     * activities the tests launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens a billing route as the bill tab does: a deep link into BillingActivity. */
    private fun openBilling(route: String) = ActivityScenario.launch<BillingActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/" + route),
            ApplicationProvider.getApplicationContext(), BillingActivity::class.java))

    /** Each test starts as a new process on an account without AutoPay (the replacement's state lasts the class: other tests enroll it). */
    @org.junit.Before fun freshProcess() {
        // Starts the app as a new process; the server's state is not reset by this.
        AppStart.freshProcess()
        // Clears both the AutoPay agreement and the details flag, because tests that enroll leave
        // them set on the shared server.
        server.state.account("1000200001")!!.let { it["autoPay"] = null; it.obj("details")!!["isAutoPay"] = false }
    }

    /** Waits until the pay screen has loaded the account, the wallet and the payment it edits: only then does it show the bill breakdown icon. */
    private fun awaitPayScreen() = compose.await(what = "the pay screen loaded") {
        // The bill breakdown icon is used as the marker that loading is done, since it only
        // appears once the account, the wallet and the edited payment are all read.
        compose.onAllNodes(hasContentDescription("view bill breakdown")).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Pays the bill from the pay screen, then edits the payment's amount and finally cancels it,
     * each time through a stored history item.
     */
    @Test fun aBillPaidFromThePayScreenIsScheduledThenChangedAndCancelledFromItsHistoryItem() {
        // Signs in through the launched app with the test credentials.
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        openBilling("Payment")
        compose.awaitText(string(R.string.payment_screen_title))
        awaitPayScreen()
        // Submits the payment with the prefilled amount and method.
        compose.onNodeWithText(string(android.R.string.ok)).performClick()
        compose.awaitText(string(R.string.payment_complete_message))
        // The newest payment: other tests of this class may have scheduled some before.
        val payment = server.state.account("1000200001")!!.objects("payments").last()
        // The payment is recorded for the whole amount due, 112.48.
        assertEquals(112.48, payment["amount"])
        assertEquals("W-1", payment.str("walletItemId"))
        assertEquals("SCHEDULED", payment.str("status"))

        // The history's edit action stores the item and opens the payment by its id (BillPdfActivity.editHistoryItem's deep link); there it is changed, then cancelled.
        val item = BillingHistoryModel("H-1", LocalDate.parse(payment.str("paymentDate")), 112.48, 0.0, 112.48, 112.48, "Payment", "SCHEDULED", "Payment",
            HistoryType.HISTORY_TYPE_SCHEDULED, "4321", payment.str("paymentId"), null, null, "W-1", null, true, true,
            PaymentMethod.PAYMENT_METHOD_ACH, CustomerType.CONSUMER, PaymentType.PAYMENT_TYPE_NONE)
        // The DAO insert runs on another thread and join waits for it, so the history row exists
        // before the screen looks it up by id.
        thread { DraratixMobileApplication.getInstance().database.getBillingHistoryDao().insert(item) }.join()
        // Changed: the amount's edit button (beside the bill breakdown) opens the amount sheet, whose minimum is taken.
        openBilling("Payment?editItemId=H-1").use {
            // The cancel button shows that the screen opened in edit mode for the stored item.
            compose.awaitText(string(R.string.cancel_payment_button))
            awaitPayScreen()
            // The amount's edit button is the first clickable node that has the breakdown icon as
            // a sibling.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasContentDescription("view bill breakdown")))[0].performClick()
            // Matches the minimum amount's label by substring, since its description also holds
            // the amount.
            compose.onNodeWithContentDescription(string(R.string.min_amount_label), substring = true).performClick()
            // The pay screen of the first step is still open behind this one.
            compose.onAllNodesWithText(string(android.R.string.ok)).onLast().performClick()
            // payment is the server's live map, so polling it sees the update; the minimum taken
            // is 5.0.
            compose.await(what = "the payment changed") { payment["amount"] == 5.0 }
            // Changing the amount keeps the payment scheduled.
            assertEquals("SCHEDULED", payment.str("status"))
        }
        // The history read again holds the changed payment.
        thread { DraratixMobileApplication.getInstance().database.getBillingHistoryDao().insert(item.copy(itemId = "H-2", amountPaid = 5.0)) }.join()
        // A second history item, H-2, carries the changed amount, so the screen edits the payment
        // as it now stands.
        openBilling("Payment?editItemId=H-2").use {
            compose.awaitText(string(R.string.cancel_payment_button))
            awaitPayScreen()
            compose.onNodeWithText(string(R.string.cancel_payment_button)).performClick()
            // The confirm text appears more than once only once the dialog is up, and onLast picks
            // the node drawn last.
            compose.await(what = "the cancel dialog") { compose.onAllNodesWithText(string(R.string.cancel_payment_confirm)).fetchSemanticsNodes().size > 1 }
            compose.onAllNodesWithText(string(R.string.cancel_payment_confirm)).onLast().performClick()
            // Cancelling sets the server's payment status to CANCELLED.
            compose.await(what = "the payment cancelled") { payment.str("status") == "CANCELLED" }
        }
    }

    /** On a device whose language writes a decimal comma, the pay screen still sends the amount as the service reads it. */
    @Test fun aBillPaidOnADeviceWithADecimalCommaIsScheduledForItsAmount() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // The default locale is saved, so finally can restore it for the rest of the JVM's tests.
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            openBilling("Payment")
            compose.awaitText(string(R.string.payment_screen_title))
            awaitPayScreen()
            compose.onNodeWithText(string(android.R.string.ok)).performClick()
            compose.awaitText(string(R.string.payment_complete_message))
            // The server must record the numeric amount 112.48, whatever decimal separator the
            // locale uses.
            assertEquals(112.48, server.state.account("1000200001")!!.objects("payments").last()["amount"])
        } finally {
            // Restored even on failure, because the default locale is global to the JVM.
            java.util.Locale.setDefault(locale)
        }
    }

    /**
     * Enrolls AutoPay on the declarative screen, then switches its method to a second wallet item,
     * then cancels it, reopening the screen for each step.
     */
    @Test fun autoPayIsEnrolledChangedAndCancelledFromItsScreen() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        val account = server.state.account("1000200001")!!
        openBilling("AutoPay").use {
            compose.awaitText(string(R.string.auto_pay_enroll_button))
            // The only toggleable node is ticked before enrolling.
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithText(string(R.string.auto_pay_enroll_button)).performClick()
            // Waits until the server's account holds an enrolled AutoPay agreement.
            compose.await(what = "AutoPay enrolled") { account.obj("autoPay")?.str("status") == "ENROLLED" }
            // Enrollment uses wallet item W-1.
            assertEquals("W-1", account.obj("autoPay")!!.str("wallet_item_id"))
        }
        // Opened again, the screen reads the agreement back; another method is saved.
        openBilling("AutoPay").use {
            // An enrolled account shows the cancel button, so the screen has read the agreement
            // back.
            compose.awaitText(string(R.string.auto_pay_cancel_button_text))
            compose.onNodeWithText(string(R.string.auto_pay_payment_method_label)).performClick()
            // The wallet sheet is open once a method masked with 1111 is listed.
            compose.await(what = "the wallet sheet") { compose.onAllNodesWithText("**** 1111", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("**** 1111", substring = true).performClick()
            compose.awaitText(string(R.string.auto_pay_save_changes_button_text))
            compose.onNodeWithText(string(R.string.auto_pay_save_changes_button_text)).performClick()
            // The method masked with 1111 is wallet item W-2, and the agreement now points to it.
            compose.await(what = "AutoPay changed") { account.obj("autoPay")?.str("wallet_item_id") == "W-2" }
        }
        // Cancelled with the confirmation sheet.
        openBilling("AutoPay").use {
            compose.awaitText(string(R.string.auto_pay_cancel_button_text))
            compose.onNodeWithText(string(R.string.auto_pay_cancel_button_text)).performClick()
            // With the sheet up, its own cancel button carries the same text as the screen's
            // button, so the count goes above one; onLast clicks the sheet's button.
            compose.await(what = "the cancel sheet") { compose.onAllNodesWithText(string(R.string.auto_pay_cancel_button_text)).fetchSemanticsNodes().size > 1 }
            compose.onAllNodesWithText(string(R.string.auto_pay_cancel_button_text)).onLast().performClick()
            // Cancelling removes the agreement from the account, leaving null.
            compose.await(what = "AutoPay cancelled") { account["autoPay"] == null }
        }
    }

    /**
     * Enrolls with a typed bank account through the legacy form, then ends AutoPay from the
     * enrolled form with a reason chosen on the unenroll screen.
     */
    @Test fun autoPayIsEnrolledWithTheBankEnteredAndEndedWithAReasonThroughTheLegacyForm() {
        val account = server.state.account("1000200001")!!
        // signInToShell returns the shell's scenario, and homeTab waits until it shows the
        // account.
        val shell = compose.signInToShell()
        homeTab(shell)
        // The legacy form, as the home tab's AutoPay card opens it when the declarative AutoPay flag is off.
        fun openForm(): AutoPayActivity {
            // onActivity runs on the main thread before launch returns, so screen is set when it
            // is read.
            lateinit var screen: AutoPayActivity
            ActivityScenario.launch<AutoPayActivity>(Intent(ApplicationProvider.getApplicationContext(), AutoPayActivity::class.java)).onActivity { screen = it }
            return screen
        }
        val form = openForm()
        // The form's view model is read as PaymentSetupViewModel, whose errors and loaded state
        // the test checks.
        val state = form.viewModel as PaymentSetupViewModel
        val container = form.findViewById<View>(R.id.container) as ViewGroup
        // The form's fields are bound in the container's last child.
        val fields = DataBindingUtil.getBinding<app.ui.binding.FormBinding2>(container.getChildAt(container.childCount - 1))!!
        // The bank account typed into the form's fields; an empty routing number is refused as the form checks.
        fields.buttonPrimary.setText("Ana Rivera"); fields.button2.setText("000123456789"); fields.button3.setText("000123456789"); fields.checkbox.performClick()
        form.findViewById<View>(R.id.sticky_cta_primary).performClick()
        // Submitting with no routing number sets the required-field error instead of sending
        // anything.
        assertEquals(string(R.string.field_required_error), state.routingError)
        fields.addressInput.setText("071000013")
        // Submits again, now with a routing number.
        form.findViewById<View>(R.id.sticky_cta_primary).performClick()
        compose.await(what = "AutoPay enrolled") { form.isFinishing }
        // The result extra says "enrolled" and the server's agreement says ENROLLED.
        assertEquals("enrolled" to "ENROLLED", shadowOf(form).resultIntent.getStringExtra("autoPayStatus") to account.obj("autoPay")!!.str("status"))
        // The server keeps the name and routing number as typed, and the account number as its
        // last four digits: 000123456789 becomes 6789.
        assertEquals(listOf("Ana Rivera", "071000013", "6789"), listOf("name_on_account", "routing_number", "masked_account_number").map { account.obj("autoPay")!!.str(it) })

        // Opened again on the account read again, the form is enrolled: with nothing changed, its button ends AutoPay with the reason asked.
        var read = false
        // Reads the current account's details again, so the next form sees the enrollment; the
        // callback sets read.
        DraratixMobileApplication.getServiceFactory().accountService.refreshAccountDetails(DraratixMobileApplication.getServiceFactory().accountService.getCurrentAccount()) { read = true }
        compose.await(what = "the account read again") { read }
        val enrolled = openForm()
        // A form opened on an enrolled account loads the saved AutoPay before it reports that the
        // details are loaded.
        compose.await(what = "the saved AutoPay read") { (enrolled.viewModel as PaymentSetupViewModel).detailsLoaded }
        assertEquals(true, (enrolled.viewModel as PaymentSetupViewModel).config.autoPayEnrolled)
        // On an enrolled form with nothing changed, the primary button asks to end AutoPay.
        enrolled.findViewById<View>(R.id.sticky_cta_primary).performClick()
        val asked = shadowOf(enrolled).nextStartedActivityForResult
        // The unenroll screen is started for a result with request code 485.
        assertEquals(UnenrollAutoPayActivity::class.java.name to 485, asked.intent.component!!.className to asked.requestCode)
        // Built from the recorded intent, so it gets the form's extras.
        val unenroll = Robolectric.buildActivity(UnenrollAutoPayActivity::class.java, asked.intent).setup().get()
        unenroll.findViewById<android.widget.RadioButton>(R.id.autopay_unenroll_reason_moving).performClick()
        unenroll.findViewById<View>(R.id.sticky_cta_primary).performClick()
        // The unenroll screen's result, which holds the reason, goes back to the form.
        shadowOf(enrolled).receiveResult(asked.intent, android.app.Activity.RESULT_OK, shadowOf(unenroll).resultIntent)
        compose.await(what = "AutoPay ended") { enrolled.isFinishing }
        // Ending AutoPay finishes the form with "unenrolled" and removes the server's agreement.
        assertEquals("unenrolled" to null, shadowOf(enrolled).resultIntent.getStringExtra("autoPayStatus") to account["autoPay"])
        // The server records the reason as the resource text of the chosen radio button.
        assertEquals(string(R.string.unenroll_reason_moving), account.obj("autoPayHistory")!!.str("reason"))
    }

    /** The legacy AutoPay form, as the home tab's AutoPay card opens it, on an account enrolled with a bank account; with its binding. */
    private fun enrolledLegacyForm(): Pair<AutoPayActivity, app.ui.binding.FormBinding2> {
        // Seeds an enrolled bank agreement directly on the server. The confirmation number AP-SEED
        // lets a later test detect that the server replaced the agreement.
        server.state.account("1000200001")!!["autoPay"] = linkedMapOf<String, Any?>("status" to "ENROLLED", "confirmation_number" to "AP-SEED",
            "name_on_account" to "Ana Rivera", "bank_account_type" to "checking", "routing_number" to "071000013", "bank_account_number" to "****6789", "masked_account_number" to "6789")
        // Signs in to the shell only after seeding, so the account is read as enrolled.
        homeTab(compose.signInToShell())
        lateinit var form: AutoPayActivity
        ActivityScenario.launch<AutoPayActivity>(Intent(ApplicationProvider.getApplicationContext(), AutoPayActivity::class.java)).onActivity { form = it }
        // The test waits for the saved AutoPay to be read before the form is used.
        compose.await(what = "the saved AutoPay read") { (form.viewModel as PaymentSetupViewModel).detailsLoaded }
        val container = form.findViewById<View>(R.id.container) as ViewGroup
        // The form is returned together with the binding of the container's last child, which
        // holds its fields.
        return form to DataBindingUtil.getBinding<app.ui.binding.FormBinding2>(container.getChildAt(container.childCount - 1))!!
    }

    /**
     * Changes AutoPay settings through the legacy settings screen. An amount over the limit is
     * refused; a date choice is accepted and saved as a modification.
     */
    @Test fun autoPaySettingsAreChangedFromTheLegacyFormAndSavedAsAModify() {
        val account = server.state.account("1000200001")!!
        val (form, binding) = enrolledLegacyForm()
        val state = form.viewModel as PaymentSetupViewModel
        // termsLink is the view that opens the settings screen, started for a result.
        binding.termsLink.performClick()
        val asked = shadowOf(form).nextStartedActivityForResult
        // The settings screen is started with request code 756.
        assertEquals(756, asked.requestCode)
        val settings = Robolectric.buildActivity(AutoPaySettingsActivity::class.java, asked.intent).setup().get()
        val model = settings.viewModel as AutoPaySettingsViewModel

        // An amount up to more than the account may pay is refused with the limit.
        settings.findViewById<View>(R.id.first_panel).performClick()
        settings.amountInput.setText("$6,000.00")
        settings.findViewById<View>(R.id.sticky_cta_primary).performClick()
        // An amount over the limit puts the message with the five-thousand-dollar maximum in the
        // model's selectedAccount field, and the screen stays open.
        assertEquals(settings.getString(R.string.auto_pay_settings_amount_over_max, "$5,000.00"), model.selectedAccount)
        assertEquals(false, settings.isFinishing)
        // Paid from 3 days before the due date, the amount due.
        settings.findViewById<View>(R.id.second_panel).performClick()
        settings.findViewById<View>(R.id.left_panel).performClick()
        // The left panel opens a list dialog. The item at index 2 gives 3 days before the due
        // date, as the assertion below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        // This time saving finishes the screen.
        settings.findViewById<View>(R.id.sticky_cta_primary).performClick()
        assertEquals(true, settings.isFinishing)
        // The settings result goes back to the form, which takes in the new payment details.
        shadowOf(form).receiveResult(asked.intent, android.app.Activity.RESULT_OK, shadowOf(settings).resultIntent)
        assertEquals(app.model.AutoPayInfo.PaymentDateType.beforeDueDate to 3, state.paymentDetails.paymentDateType to state.paymentDetails.paymentDaysBeforeDue)

        // The form now saves the change: the replacement's AutoPay is updated (ComEd sends its bank account).
        form.findViewById<View>(R.id.sticky_cta_primary).performClick()
        compose.await(what = "AutoPay modified") { form.isFinishing }
        // The result extra for a changed agreement is settings_changed.
        assertEquals("settings_changed", shadowOf(form).resultIntent.getStringExtra("autoPayStatus"))
        // The agreement stays enrolled, and its confirmation number is no longer the seeded one,
        // so the server saved a modification.
        assertEquals("ENROLLED" to true, account.obj("autoPay")!!.str("status") to (account.obj("autoPay")!!.str("confirmation_number") != "AP-SEED"))
    }

    /**
     * Clearing the settings amount field completely gives an amount of 0.0 instead of keeping the
     * old value.
     */
    @Test fun anAmountClearedOnTheLegacyAutoPaySettingsReadsAsZero() {
        val (form, binding) = enrolledLegacyForm()
        binding.termsLink.performClick()
        val settings = Robolectric.buildActivity(AutoPaySettingsActivity::class.java, shadowOf(form).nextStartedActivityForResult.intent).setup().get()
        settings.findViewById<View>(R.id.first_panel).performClick()
        // An amount is typed first, so clearing it is a real change.
        settings.amountInput.setText("$120.00")
        // All of it deleted to type another amount.
        settings.amountInput.setText("")
        // The delta 0.0 makes the comparison exact.
        assertEquals(0.0, (settings.viewModel as AutoPaySettingsViewModel).autoPay.amount, 0.0)
    }

    /**
     * Changes the enrolled agreement's bank account through the change-bank screen. An empty
     * routing number is refused, and a filled one is looked up before saving.
     */
    @Test fun theAutoPayBankAccountIsChangedFromTheLegacyFormAndAnEmptyRoutingNumberRefused() {
        val (form, binding) = enrolledLegacyForm()
        // submitButton is the view that starts the change-bank screen for a result.
        binding.submitButton.performClick()
        val asked = shadowOf(form).nextStartedActivityForResult
        // The change-bank screen is started with request code 757.
        assertEquals(757, asked.requestCode)
        val change = Robolectric.buildActivity(AutoPayChangeBankActivity::class.java, asked.intent).setup().get()
        val bank = change.viewModel as app.billing.autopay.BankFormViewModel
        // The bank fields are bound in the first child of the screen's form view.
        val fields = DataBindingUtil.getBinding<app.ui.binding.FormBinding3>((change.findViewById<View>(R.id.form) as ViewGroup).getChildAt(0))!!
        // Fills the name and the same new account number twice, and sets the view model's customer
        // flag directly instead of through the UI.
        fields.nameInput.setText("Ana Rivera"); fields.emailInput.setText("000987654321"); fields.phoneInput.setText("000987654321"); bank.isComedCustomer = true
        change.findViewById<View>(R.id.sticky_cta_primary).performClick()
        // Saving without a routing number sets the required-field error.
        assertEquals(string(R.string.field_required_error), bank.routingError)
        val routing = fields.addressInput
        routing.setText("071000013")
        // Leaving the routing field looks its bank up on the replacement.
        routing.onFocusChangeListener.onFocusChange(routing, false)
        // The lookup's bank name arrives in the view model's status message.
        compose.await(what = "the bank looked up") { bank.statusMessage == "Lakeside Bank" }
        change.findViewById<View>(R.id.sticky_cta_primary).performClick()
        compose.await(what = "the bank account changed") { change.isFinishing }
        val autoPay = server.state.account("1000200001")!!.obj("autoPay")!!
        // The server stores the new account as its last four digits, 000987654321 becoming 4321,
        // along with the routing number.
        assertEquals("4321" to "071000013", autoPay.str("masked_account_number") to autoPay.str("routing_number"))
        // The screen finishes with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(change).resultCode)
    }

    /**
     * Pays the bill through the legacy payment form. The amount is changed in its sheet, with an
     * over-balance amount refused first; then the date and card are picked, the email is entered,
     * and the payment is sent. The confirmation screen's feedback parameters are checked at the
     * end.
     */
    @Test fun aBillIsPaidThroughTheLegacyFormToItsConfirmation() {
        homeTab(compose.signInToShell())
        // The legacy form, as the home tab's pay card opens it when the declarative payment flag is off.
        lateinit var form: NewPaymentActivity
        ActivityScenario.launch<NewPaymentActivity>(Intent(ApplicationProvider.getApplicationContext(), NewPaymentActivity::class.java)).onActivity { form = it }
        // The form's view model is used through the presenter that holds the amount, the wallet
        // and the email.
        val presenter = form.viewModel as PaymentPresenter
        // The form can only be used once the wallet's default method has been selected.
        compose.await(what = "the wallet's default method") { presenter.selectedWalletItem != null }
        // The form's binding is on the first child of android.R.id.content.
        val fields = DataBindingUtil.getBinding<app.ui.binding.FormScreenBinding>(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The amount's icon opens the amount sheet on the amount due; an amount over the balance is refused there.
        fields.iconView.performClick()
        // Running the main looper carries out the fragment transaction that shows the amount
        // sheet.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its tag and its bound views are checked.
        val sheet = form.supportFragmentManager.findFragmentByTag("edit_amount_sheet") as PaymentFragment
        val amount = DataBindingUtil.getBinding<app.ui.binding.FormBinding>(sheet.requireView())!!
        // The sheet opens prefilled with the amount due.
        assertEquals("112.48", amount.amountInput.text.toString())
        amount.amountInput.setText("500")
        // Flushes the bindings so the error and the button state reflect the typed 500.
        amount.executePendingBindings()
        // 500 is over the balance, so the field shows the over-balance error and submitting is
        // disabled.
        assertEquals(string(R.string.payment_amount_over_balance) to false, amount.amountWrapper.error to amount.submitButton.isEnabled)
        amount.amountInput.setText("100")
        amount.executePendingBindings()
        amount.submitButton.performClick()
        // Runs the looper so the sheet's dismissal takes effect.
        shadowOf(Looper.getMainLooper()).idle()
        // The presenter now holds 100.0, and the sheet's tag no longer finds a fragment.
        assertEquals(100.0 to null, presenter.paymentAmount() to form.supportFragmentManager.findFragmentByTag("edit_amount_sheet"))
        // The date's icon opens the picker: tomorrow is picked.
        fields.startIcon.performClick()
        // Tomorrow in the device's zone, so the expected date is always in the future.
        val tomorrow = LocalDate.now().plusDays(1)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply {
            // DatePicker months count from 0, so the monthValue of LocalDate, which counts from 1,
            // is lowered by one.
            updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Lets the date's callback run before the form is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Paid by the card of the wallet sheet, with the e-mail typed for the confirmation.
        form.onItemSelected(0, presenter.walletItems!!.first { it.paymentCategory != 1 })
        fields.emailInput.setText("ana@example.com")
        // Typing the email updates the presenter at once.
        assertEquals("ana@example.com", presenter.email)
        // The form shows what was entered.
        fields.executePendingBindings()
        // The date is shown as month/day/year, zero-padded; for example, the 5th of March of some
        // year is written 03/05 followed by that year.
        assertEquals(listOf("$100.00", "%02d/%02d/%d".format(tomorrow.monthValue, tomorrow.dayOfMonth, tomorrow.year), "Visa **** 1111"),
            listOf(fields.amountText.text.toString(), fields.trailingText.text.toString(), fields.primaryText.text.toString()))
        val payments = server.state.account("1000200001")!!.objects("payments")
        // The number of payments before submitting; the wait below ends when the list grows past
        // it.
        val before = payments.size
        fields.submitButton.performClick()
        compose.await(what = "the payment recorded") { server.state.account("1000200001")!!.objects("payments").size > before }
        val made = server.state.account("1000200001")!!.objects("payments").last()
        // The server records the amount, tomorrow's ISO date and a 1.95 card fee.
        assertEquals(listOf(100.0, tomorrow.toString(), 1.95), listOf(made["amount"], made.str("paymentDate"), made["fee"]))
        var confirmation: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        compose.await(what = "the confirmation opened") {
            // Drains the form's launches that were started for a result until the confirmation
            // screen's launch is found.
            confirmation = generateSequence { shadowOf(form).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == PaymentConfirmationActivity::class.java.name }
            confirmation != null
        }
        // The confirmation screen is started with request code 814.
        assertEquals(814, confirmation!!.requestCode)
        // PageName is cleared first, so the wait below only passes once the confirmation screen
        // sets it again.
        ZalbetiaDigital.setCustomParameter("PageName", null)
        val shown = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, confirmation!!.intent).setup().get()
        // Five seconds on, the feedback SDK gets the payment page's parameters from the account's details.
        compose.await(what = "the payment page's survey parameters") { ZalbetiaDigital.parameters["PageName"] == "Payment" }
        // The other parameters come from the account's details: a residential account with no
        // low-income status, and 112.48 both as the current and as the net amount due.
        assertEquals(listOf("Residential", false, 112.48, 112.48), listOf("AccountType", "LowIncomeStatus", "CurrentAmountDue", "NetAmountDue").map { ZalbetiaDigital.parameters[it] })
        // Collects the text of every TextView in the window, depth first.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? android.widget.TextView)?.text?.toString())
        // The card's fee as the server recorded it.
        assertEquals(true, texts(shown.window.decorView).containsAll(listOf(string(R.string.payment_confirmation_status_submitted), "$101.95",
            shown.getString(R.string.payment_confirmation_fee, "$1.95"))))
    }

    /**
     * Pays the bill through the older payment form and its review screen, then checks that the
     * confirmation shows the server's confirmation number.
     */
    @Test fun aBillIsPaidThroughTheOlderFormAndItsReviewToTheConfirmation() {
        homeTab(compose.signInToShell())
        // No built screen starts the older form: it is opened by its Intent, on the amount due and the wallet's default method.
        lateinit var form: com.draratix.mobile.ui.billing.payment.PaymentActivity
        // Launched directly by its Intent; it opens on the amount due and the wallet's default
        // method.
        ActivityScenario.launch<com.draratix.mobile.ui.billing.payment.PaymentActivity>(Intent(ApplicationProvider.getApplicationContext(),
            com.draratix.mobile.ui.billing.payment.PaymentActivity::class.java)).onActivity { form = it }
        // The fully qualified WalletState of the payment package, not the imported wallet-package
        // one.
        val state = form.viewModel as app.payment.WalletState
        // The submit button is enabled only once a method has been chosen, so it serves as the
        // marker for the wait.
        compose.await(what = "the wallet's default method") { form.submitButton.isEnabled }
        // The bill amount is 112.48 and the chosen method's token is W-1.
        assertEquals(112.48 to "W-1", state.bill.detail.amount to state.selectedWallet!!.token)
        form.submitButton.performClick()
        val asked = shadowOf(form).nextStartedActivityForResult
        // The review screen is started with request code 813.
        assertEquals(813, asked.requestCode)
        val review = Robolectric.buildActivity(com.draratix.mobile.ui.billing.payment.PaymentReviewActivity::class.java, asked.intent).setup().get()
        // The review's content view here is the app's own R.id.content, found through its window,
        // not android.R.id.content.
        val content = (review as android.app.Activity).window.decorView.findViewById<ViewGroup>(R.id.content)
        // The review's fields are bound in the last child of that content view.
        val fields = androidx.databinding.DataBindingUtil.findBinding<androidx.databinding.ViewDataBinding>(content.getChildAt(content.childCount - 1)) as app.ui.binding.ActivityPaymentReviewBinding
        fields.startInput.setText("ana@example.com")
        val submit = review.findViewById<View>(R.id.sticky_cta_primary)
        // With only the email filled in, submitting stays disabled.
        assertEquals(false, submit.isEnabled)
        fields.termsBox.performClick()
        // Ticking the terms box enables submitting.
        assertEquals(true, submit.isEnabled)
        submit.performClick()
        // The review finishes once the payment has been made.
        compose.await(what = "the payment made") { review.isFinishing }
        val made = server.state.account("1000200001")!!.objects("payments").last()
        // The server records the amount due, the W-1 method and the typed email.
        assertEquals(listOf(112.48, "W-1", "ana@example.com"), listOf(made["amount"], made.str("walletItemId"), made.str("email")))
        // The review's result goes back to the form, which then starts the confirmation screen.
        shadowOf(form).receiveResult(asked.intent, android.app.Activity.RESULT_OK, shadowOf(review).resultIntent)
        val confirm = shadowOf(form).nextStartedActivityForResult
        // The form also starts the confirmation with request code 814.
        assertEquals(814, confirm.requestCode)
        // Cleared so the final wait sees this confirmation set it, not the value from an earlier
        // test.
        ZalbetiaDigital.setCustomParameter("PageName", null)
        val shown = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, confirm.intent).setup().get()
        // The confirmation screen shows the confirmation number the server generated.
        assertEquals(made.str("confirmationNumber"), (shown.viewModel as PaymentRequestParams).request.confirmationNumber)
        // Its delayed page parameters are set before the next test starts.
        compose.await(what = "the payment page's survey parameters") { ZalbetiaDigital.parameters["PageName"] == "Payment" }
    }

    /** The shell's home tab once it shows the account. */
    private fun homeTab(shell: ActivityScenario<android.app.Activity>): HomeFragment {
        // Each poll reads the shell's fragment container on the main thread. The result is null
        // until the home tab is attached and has the account's details.
        var home: HomeFragment? = null
        compose.await(what = "the home tab's account") {
            shell.onActivity { home = (it as MainActivity).supportFragmentManager.findFragmentById(R.id.main_fragment_container) as? HomeFragment }
            home?.viewModel?.accountDetails != null
        }
        // Non-null once the wait passes, since the wait requires the details.
        return home!!
    }

    /**
     * A card added through the provider's page from the AutoPay screen joins the wallet, and
     * AutoPay is enrolled with it.
     */
    @Test fun aCardAddedThroughTheProviderPageJoinsTheWalletAndPaysAutoPay() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        openBilling("AutoPay").use { scenario ->
            compose.awaitText(string(R.string.auto_pay_enroll_button))
            // The payment method row opens the wallet sheet, and from there the add-card choice.
            compose.onNodeWithText(string(R.string.auto_pay_payment_method_label)).performClick()
            compose.awaitText(string(R.string.add_payment_method))
            compose.onNodeWithText(string(R.string.add_payment_method)).performClick()
            compose.awaitText(string(R.string.add_card))
            compose.onNodeWithText(string(R.string.add_card)).performClick()
            // Lets the Compose click start the provider's form, so the launch is recorded before
            // it is read below.
            compose.waitForIdle()
            lateinit var billing: android.app.Activity
            scenario.onActivity { billing = it }
            // Fills the provider's form with a Visa card ending in 7777, an expiry and a nickname,
            // then hands its result back to the billing screen.
            providerFormResult(billing, mapOf("Type" to "VISA", "cardNumber" to "4111111111117777", "expiration" to "12/30", "nickname" to "Travel"))

            // Ticks the only toggleable node before enrolling.
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithText(string(R.string.auto_pay_enroll_button)).performClick()
            val account = server.state.account("1000200001")!!
            // Waits until the server's account holds an enrolled AutoPay agreement.
            compose.await(what = "AutoPay enrolled") { account.obj("autoPay")?.str("status") == "ENROLLED" }
            // The customer's wallet on the server has exactly one item ending in 7777, the card
            // just added.
            val added = server.state.root.obj("wallets")!!.objects("C100200300").single { it.str("maskedWalletItemAccountNumber") == "7777" }
            // The agreement uses the new card's wallet item ID.
            assertEquals(added.str("walletItemID"), account.obj("autoPay")!!.str("wallet_item_id"))
            // The server marks the saved method as reported once the app has reported it, which
            // may happen after enrollment.
            compose.await(what = "the saved method reported") { added.bool("reported") == true }
        }
    }

    /**
     * Goes through the wallet screen: adding a card through the provider's page, making it the
     * default through its edit form, and deleting it after the confirmation dialog.
     */
    @Test fun theWalletListsAddsMakesDefaultAndDeletesAPaymentMethod() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        // The shell has loaded the accounts and the current one's details before it offers the wallet.
        val accounts = DraratixMobileApplication.getServiceFactory().accountService
        // Loads the account list, then the current account's summary, and marks the chain done in
        // the innermost callback.
        var loaded = false
        accounts.loadAccountList { accounts.fetchAccountSummary(accounts.getCurrentAccount(), 0) { loaded = true } }
        // Waits for the chain of callbacks to finish.
        compose.await(what = "the accounts") { loaded }
        val wallets = server.state.root.obj("wallets")!!
        // Other tests of this class may have added methods to the same wallet.
        val before = wallets.objects("C100200300").map { it.str("walletItemID") }
        // Opens the wallet for the customer number whose server wallet the test reads.
        ActivityScenario.launch<WalletActivity>(Intent(ApplicationProvider.getApplicationContext(), WalletActivity::class.java)
            .putExtra("customer_number", "C100200300")).use { scenario ->
            lateinit var wallet: WalletActivity
            scenario.onActivity { wallet = it }
            val presenter = wallet.viewModel as WalletPresenter
            // The wallet screen has loaded once it lists as many rows as the server holds.
            compose.await(what = "the wallet") { presenter.rows.size == before.size }
            // The wallet's binding is on the first child of android.R.id.content.
            val binding = DataBindingUtil.getBinding<ActivityMyWalletBinding>((wallet.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))!!

            // Added through the provider's page.
            binding.addCardButton.performClick()
            // A Mastercard ending in 4444 is added through the provider's form started by the add
            // button.
            providerFormResult(wallet, mapOf("Type" to "MC", "cardNumber" to "5555555555554444", "expiration" to "11/31"))
            // The new card makes one more row than before.
            compose.await(what = "the card listed") { presenter.rows.size == before.size + 1 }
            // The server's wallet has exactly one item ending in 4444.
            val added = wallets.objects("C100200300").single { it.str("maskedWalletItemAccountNumber") == "4444" }

            // Made default through its edit form.
            row(binding.walletList, before.size).actionView.performClick()
            // The edit form is sent with the default flag set, so the card becomes the default.
            providerFormResult(wallet, mapOf("Type" to "MC", "expiration" to "11/31", "default" to "true"))
            // The new card's row, at index before.size, now reports that it is the default.
            compose.await(what = "the card made default") { (presenter.rows[before.size] as WalletItem).isDefault }
            assertEquals(true, added.bool("isDefault"))
            // The wallet's first item loses its default flag, so only one item is the default.
            assertEquals(false, wallets.objects("C100200300").first().bool("isDefault"))

            // Deleted after the confirmation.
            row(binding.walletList, before.size).secondaryActionView.performClick()
            // Confirms the deletion in the platform alert dialog.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The row count falls back to what it was before.
            compose.await(what = "the card deleted") { presenter.rows.size == before.size }
            // The server's wallet again holds exactly the earlier IDs, in the earlier order.
            assertEquals(before, wallets.objects("C100200300").map { it.str("walletItemID") })
        }
    }

    /**
     * Checks two things on the provider form: it shows its timeout dialog after more than thirty
     * idle minutes and reloads with a new page once the dialog is confirmed, and it loads no page
     * for a wallet item the wallet doesn't have.
     */
    @Test fun theProviderFormTimesOutAfterThirtyIdleMinutesAndOpensNoFormForAMethodNotInTheWallet() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        val intent = Intent(ApplicationProvider.getApplicationContext(), IFrameActivity::class.java)
        // The form is opened with no wallet item, which is the add-a-method case.
        val form = Robolectric.buildActivity(IFrameActivity::class.java, intent).setup().get()
        compose.await(what = "the provider's page") { shadowOf(form.webView).lastLoadedUrl != null }
        // The first page's URL, to compare against the page loaded after the timeout.
        val first = shadowOf(form.webView).lastLoadedUrl
        // Sets the last activity 31 minutes back, which is 1,860,000 ms, past the thirty-minute
        // limit.
        form.lastActivityTime = System.currentTimeMillis() - 31 * 60 * 1000L
        // Advances the main looper's clock by 200 ms, so any delayed task that falls due in that
        // span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        compose.waitForIdle()
        // The timeout dialog's OK starts the form again with a new key.
        val timeout = form.supportFragmentManager.findFragmentByTag("timeout_dialog") as DialogFragment
        (timeout.dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog loads a page whose URL differs from the first.
        compose.await(what = "a new form") { shadowOf(form.webView).lastLoadedUrl != first }

        // W-404 is not in the wallet, so the form should fail without loading a page.
        val missing = Robolectric.buildActivity(IFrameActivity::class.java, Intent(intent).putExtra("wallet_item_id", "W-404")).setup().get()
        // The form's state reports the error.
        compose.await(what = "the form's error") { (missing.viewModel as WalletState).hasError }
        // No page was ever loaded into the WebView.
        assertNull(shadowOf(missing.webView).lastLoadedUrl)
    }

    /**
     * Calls the legacy payment service directly. It schedules a payment with an email, changes its
     * amount, starts AutoPay from a bank account, reads it back, and ends it with the reason the
     * unenroll screen gives.
     */
    @Test fun theLegacyPaymentServiceSchedulesAndChangesAPaymentAndStartsReadsAndEndsAutoPayWithTheUnenrollScreensReason() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        val payments = DraratixMobileApplication.getServiceFactory().paymentService()
        // Turns a callback call into a returned result: the callback stores the result, the wait
        // polls for it, and the value is returned.
        fun <T> delivered(call: (resources.Callback<T>) -> Unit): common.Result<T> {
            var received: common.Result<T>? = null
            call { received = it }
            compose.await(what = "the reply") { received != null }
            return received!!
        }
        // The payment date is three days ahead: 3 × 86,400,000 ms = 259,200,000 ms.
        val bill = app.model.Bill().apply {
            accountId = "1000200001"; amount = 40.0; paymentDate = java.util.Date(System.currentTimeMillis() + 3 * 86_400_000L)
            walletItem = app.model.WalletItem().apply { walletItemId = "W-1"; maskedAccountNumber = "4321"; categoryCode = 1 }
        }
        // The reply's data is the confirmation number, and the payment is found on the server by
        // it.
        val confirmation = delivered<String> { payments.submitPaymentWithEmail(bill, "ana@example.com", null, it) }.data!!
        val made = server.state.account("1000200001")!!.objects("payments").single { it.str("confirmationNumber") == confirmation }
        assertEquals("ana@example.com", made.str("email"))
        // Only a changed amount is sent; the payment keeps its method.
        val existing = app.model.ExistingPaymentDetails().apply { confirmationNumber = made.str("paymentId"); amount = 40.0 }
        // The bill is mutated in place to 45.0, and the service sends only the changed amount.
        delivered<String> { payments.updatePayment("1000200001", existing, bill.apply { amount = 45.0 }, it) }
        // The amount changes to 45.0 and the payment keeps its W-1 method.
        assertEquals(45.0 to "W-1", made["amount"] to made.str("walletItemId"))

        // AutoPay from a bank account: started, read back, ended with the reason.
        val autoPay = app.model.AutoPayInfo().apply { bankDetails.apply { accountName = "Ana Rivera"; bankAccountType = "checking"
            // Bank details for the agreement: the holder's name, a checking account, a routing
            // number and a full account number.
            routingNumber = "071000013"; bankAccountNumber = "000123456789" } }
        // A null error means the service accepted the enrollment.
        assertNull(delivered<app.common.AutoPayResult> { payments.setAutoPay("1000200001", autoPay, it) }.error)
        val read = delivered<app.model.AutoPayInfo> { payments.loadPaymentInfo("1000200001", it) }.data!!
        // Read back, the routing number is whole and the account number is masked to its last four
        // digits.
        assertEquals("071000013" to "6789", read.bankDetails.routingNumber to read.maskedAccountNumber)
        // The reason comes from the unenroll screen, whose button waits for a choice.
        val unenroll = Robolectric.buildActivity(com.draratix.mobile.ui.billing.autopay.UnenrollAutoPayActivity::class.java).setup().get()
        // The unenroll screen is built with no extras, only to get the reason it returns.
        val submit = unenroll.findViewById<View>(R.id.sticky_cta_primary)
        // The button stays disabled until a reason is chosen.
        assertEquals(false, submit.isEnabled)
        unenroll.findViewById<android.widget.RadioButton>(R.id.autopay_unenroll_reason_moving).performClick()
        submit.performClick()
        // The screen returns the reason as a CharSequence extra named UNENROLL_REASON.
        val reason = shadowOf(unenroll).resultIntent.getCharSequenceExtra("UNENROLL_REASON").toString()
        delivered<app.common.AutoPayResult> { payments.submitPaymentReason("1000200001", reason, it) }
        // The server's AutoPay history holds the reason's resource text.
        assertEquals(string(R.string.unenroll_reason_moving), server.state.account("1000200001")!!.obj("autoPayHistory")!!.str("reason"))
    }

    /** On a device whose language writes a decimal comma, the legacy payment service still sends the amount as the service reads it. */
    @Test fun theLegacyPaymentServiceSendsTheAmountOnADeviceWithADecimalComma() {
        // The amount 40.5 has a fractional part, so text that followed the German locale would
        // write it as 40,50.
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        val payments = DraratixMobileApplication.getServiceFactory().paymentService()
        val bill = app.model.Bill().apply {
            accountId = "1000200001"; amount = 40.5; paymentDate = java.util.Date(System.currentTimeMillis() + 3 * 86_400_000L)
            walletItem = app.model.WalletItem().apply { walletItemId = "W-1"; maskedAccountNumber = "4321"; categoryCode = 1 }
        }
        // The default locale is saved, so finally can restore it for the rest of the JVM's tests.
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            var received: common.Result<String>? = null
            payments.submitPaymentWithEmail(bill, "ana@example.com", null) { received = it }
            compose.await(what = "the reply") { received != null }
            // The payment is found by the confirmation number in the reply.
            val made = server.state.account("1000200001")!!.objects("payments").single { it.str("confirmationNumber") == received!!.data }
            // The server records the numeric amount 40.5, whatever separator the locale uses.
            assertEquals(40.5, made["amount"])
        } finally {
            // Restored even on failure, because the default locale is global to the JVM.
            java.util.Locale.setDefault(locale)
        }
    }

    /** The wallet row at [position], laid out as the list shows it. */
    private fun row(list: RecyclerView, position: Int) = run {
        // Measures the list with exact specs of 1080 × 4000 px and lays it out, so the rows are
        // attached and findViewHolderForAdapterPosition can find the one wanted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (list.findViewHolderForAdapterPosition(position) as WalletAdapter.WalletViewHolder).binding
    }

    /** Fills the provider's form that [screen] opened and hands its result back to [screen]. */
    private fun providerFormResult(screen: android.app.Activity, fields: Map<String, String>) {
        // Takes the provider form's launch that the screen recorded; its intent is reused to build
        // the form and to return the result.
        val forResult = shadowOf(screen).nextStartedActivityForResult
        // The form is built from the recorded intent, so it loads the page the screen asked for.
        val form = Robolectric.buildActivity(IFrameActivity::class.java, forResult.intent).setup().get()
        // Waits until the form has loaded its page into the WebView.
        compose.await(what = "the provider's page") { shadowOf(form.webView).lastLoadedUrl != null }
        submitProviderForm(form, fields)
        // The form finishes once it has handled the saved page's details.
        compose.await(what = "the form's result") { form.isFinishing }
        // Passes the form's own result code and intent back to the screen that started it.
        shadowOf(screen).receiveResult(forResult.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
    }

    /**
     * Plays the provider's page in the form's WebView (Robolectric runs no page): submits the page
     * the screen loaded, then hands the saved page's pmDetails to the screen's script callback.
     */
    private fun submitProviderForm(form: IFrameActivity, fields: Map<String, String>) {
        // The shadow records the loaded URL and the script callbacks, since no page actually runs.
        val view = shadowOf(form.webView)
        // Fetches the loaded page from the server over plain HTTP.
        val page = URL(view.lastLoadedUrl).readText()
        // The form's post target is taken from the page's form tag.
        val action = Regex("""<form method="post" action="([^"]+)">""").find(page)!!.groupValues[1]
        // The page's auth token must be posted back with the fields.
        val token = Regex("""name="authToken" value="([^"]+)"""").find(page)!!.groupValues[1]
        // The part of the loaded URL before "/web/" (scheme, host and port) is joined to the
        // form's action path.
        val saveUrl = view.lastLoadedUrl.substringBefore("/web/") + action
        val post = URL(saveUrl).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        // The body is sent as URL-encoded form data, as a browser would submit the page's form.
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // The token is added to the fields, and each key and value is URL-encoded as UTF-8 and
        // joined with "&".
        post.outputStream.use { out -> out.write((fields + ("authToken" to token)).entries
            .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray()) }
        // Reading the response sends the request and returns the saved page.
        val saved = post.inputStream.bufferedReader().readText()
        // The lazy match captures the object literal assigned to pmDetails, ending at the first
        // "};".
        val details = Regex("""var pmDetails = (\{.*?\});""").find(saved)!!.groupValues[1]
        // Tells the screen that the saved page has finished loading, at the save URL.
        view.webViewClient.onPageFinished(form.webView, saveUrl)
        // The details are handed to the script callback the screen registered last, as if the
        // page's script had returned them.
        view.lastEvaluatedJavascriptCallback.onReceiveValue(details)
    }

    /**
     * The server is created and shut down once for the whole class.
     */
    companion object {
        // Started before the application, whose start reads the server's setting.
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            // Started before any test launches the application.
            server = AppStart.server()
        }

        /**
         * Stops the server after the last test of the class.
         */
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
