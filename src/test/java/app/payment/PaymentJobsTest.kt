package app.payment

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
import standin.server.ReplacementServer
import standin.server.objects
import standin.server.str
import testsupport.AppStart
import testsupport.AppStart.await
import testsupport.AppStart.awaitText
import testsupport.AppStart.signIn
import testsupport.AppStart.string

/** The payment jobs from the launcher: signed in, the bill's pay action opens the billing screens on the replacement's state. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens a billing route as the bill tab does: a deep link into BillingActivity. */
    private fun openBilling(route: String) = ActivityScenario.launch<BillingActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/" + route),
            ApplicationProvider.getApplicationContext(), BillingActivity::class.java))

    @Test fun aBillPaidFromThePayScreenIsScheduledWithItsMethod() {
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
