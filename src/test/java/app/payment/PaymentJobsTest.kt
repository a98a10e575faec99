package app.payment

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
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
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.ReplacementServer
import standin.server.obj
import standin.server.objects
import standin.server.str
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.awaitText
import testsupport.AppStart.signIn
import testsupport.AppStart.string
import java.time.LocalDate
import kotlin.concurrent.thread

/** The payment jobs from the launcher: signed in, the bill's pay action opens the billing screens on the replacement's state. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class PaymentJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens a billing route as the bill tab does: a deep link into BillingActivity. */
    private fun openBilling(route: String) = ActivityScenario.launch<BillingActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/" + route),
            ApplicationProvider.getApplicationContext(), BillingActivity::class.java))

    @Test fun aBillPaidFromThePayScreenIsScheduledThenCancelledFromItsHistoryItem() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        openBilling("Payment")
        compose.awaitText(string(R.string.payment_screen_title))
        compose.await(what = "the account and wallet loaded") { server.requests.any { it.endsWith("/payments/fee") } }
        compose.onNodeWithText(string(android.R.string.ok)).performClick()
        compose.awaitText(string(R.string.payment_complete_message))
        val payment = server.state.account("1000200001")!!.objects("payments").single()
        assertEquals(112.48, payment["amount"])
        assertEquals("W-1", payment.str("walletItemId"))
        assertEquals("SCHEDULED", payment.str("status"))

        // The history's edit action stores the item and opens the payment by its id; there it is cancelled.
        val item = BillingHistoryModel("H-1", LocalDate.now(), 112.48, 0.0, 112.48, 112.48, "Payment", "SCHEDULED", "Payment",
            HistoryType.HISTORY_TYPE_SCHEDULED, "4321", payment.str("paymentId"), null, null, "W-1", null, true, true,
            PaymentMethod.PAYMENT_METHOD_ACH, CustomerType.CONSUMER, PaymentType.PAYMENT_TYPE_NONE)
        thread { DraratixMobileApplication.getInstance().database.getBillingHistoryDao().insert(item) }.join()
        openBilling("Payment?editItemId=H-1").use {
            compose.awaitText(string(R.string.cancel_payment_button))
            compose.onNodeWithText(string(R.string.cancel_payment_button)).performClick()
            compose.await(what = "the cancel dialog") { compose.onAllNodesWithText(string(R.string.cancel_payment_confirm)).fetchSemanticsNodes().size > 1 }
            compose.onAllNodesWithText(string(R.string.cancel_payment_confirm)).onLast().performClick()
            compose.await(what = "the payment cancelled") { payment.str("status") == "CANCELLED" }
        }
    }

    @Test fun autoPayIsEnrolledChangedAndCancelledFromItsScreen() {
        compose.signIn(AppStart.launch(), "ana.rivera", "Sunlight-2024")
        val account = server.state.account("1000200001")!!
        openBilling("AutoPay").use {
            compose.awaitText(string(R.string.auto_pay_enroll_button))
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithText(string(R.string.auto_pay_enroll_button)).performClick()
            compose.await(what = "AutoPay enrolled") { account.obj("autoPay")?.str("status") == "ENROLLED" }
            assertEquals("W-1", account.obj("autoPay")!!.str("wallet_item_id"))
        }
        // Opened again, the screen reads the agreement back; another method is saved.
        openBilling("AutoPay").use {
            compose.awaitText(string(R.string.auto_pay_cancel_button_text))
            compose.onNodeWithText(string(R.string.auto_pay_payment_method_label)).performClick()
            compose.await(what = "the wallet sheet") { compose.onAllNodesWithText("**** 1111", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("**** 1111", substring = true).performClick()
            compose.awaitText(string(R.string.auto_pay_save_changes_button_text))
            compose.onNodeWithText(string(R.string.auto_pay_save_changes_button_text)).performClick()
            compose.await(what = "AutoPay changed") { account.obj("autoPay")?.str("wallet_item_id") == "W-2" }
        }
        // Cancelled with the confirmation sheet.
        openBilling("AutoPay").use {
            compose.awaitText(string(R.string.auto_pay_cancel_button_text))
            compose.onNodeWithText(string(R.string.auto_pay_cancel_button_text)).performClick()
            compose.await(what = "the cancel sheet") { compose.onAllNodesWithText(string(R.string.auto_pay_cancel_button_text)).fetchSemanticsNodes().size > 1 }
            compose.onAllNodesWithText(string(R.string.auto_pay_cancel_button_text)).onLast().performClick()
            compose.await(what = "AutoPay cancelled") { account["autoPay"] == null }
        }
    }

    companion object {
        // Started before the application, whose start reads the server's setting.
        private lateinit var server: ReplacementServer

        @BeforeClass @JvmStatic fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
