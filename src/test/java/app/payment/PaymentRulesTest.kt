/*
 * Runs the payment and AutoPay use cases against a server that is started before each test and
 * stopped after it. Each test then checks the returned results, and also the server's stored
 * account records and request log. The card-payment and AutoPay tests call their use cases in a
 * fixed order, because each step reads or changes what an earlier step stored. The amount check
 * calls validateAmount directly, with no server or session.
 */
package app.payment

import android.app.Application
import app.billing2.PaymentRepository
import app.billing2.WalletRepository
import app.domain.usecase.UseCase.EmptyParams
import app.domain.usecase.UseCase.UseCaseResult
import app.payment.autopay.DisableAutoPayUseCase
import app.payment.autopay.EnableAutoPayUseCase
import app.payment.autopay.GetAutoPayUseCase
import app.payment.autopay.UpdateAutoPayUseCase
import app.payment2.AutoPayInfo
import app.payment2.Card
import app.payment2.Payment
import app.payment2.PaymentAmount
import app.payment3.CreatePaymentUseCase
import app.payment3.DeletePaymentUseCase
import app.payment3.GetPaymentFeeUseCase
import app.payment3.UpdatePaymentUseCase
import app.settings.Opco
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.ReplacementServer
import standin.server.obj
import standin.server.objects
import standin.server.str
import testsupport.ApiSession
import ui.FieldError
import wallet.GetWalletListUseCase
import wallet.ValidateBankUseCase
import java.time.LocalDate

/** The payment and AutoPay rules the screens rest on: which API call each step makes, the fee, the amount and routing checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentRulesTest {
    /**
     * Created anew in setUp for every test, so stored payments and the request log never carry
     * over from one test to the next.
     */
    private lateinit var server: ReplacementServer

    @Before fun setUp() {
        server = ReplacementServer().start()
    }

    @After fun tearDown() = server.stop()

    /**
     * The !! makes a missing account fail the test at once instead of yielding an empty list.
     */
    private fun payments(account: String) = server.state.account(account)!!.objects("payments")

    @Test fun aCardPaymentCarriesItsFeeAndIsChangedThenCancelledOnItsOwnPath() = runBlocking {
        val api = ApiSession("ana.rivera", "Sunlight-2024")
        val repository = PaymentRepository(Dispatchers.IO, api.network)
        // The cast to Success throws if the wallet call fails, which ends the test; first then
        // fails if no VISA card is listed.
        val visa = (GetWalletListUseCase(WalletRepository(Dispatchers.IO, api.network))(EmptyParams) as UseCaseResult.Success).value
            .first { it.network == Card.CardNetwork.VISA }
        val payment = Payment("", visa, 40.0, LocalDate.now().plusDays(3).atTime(12, 0), 0.0)

        val fee = GetPaymentFeeUseCase(repository)(GetPaymentFeeUseCase.Params("1000200001", Opco.COMED, payment))
        // The 40.0 amount plus the 1.95 fee gives the 41.95 total, tagged with the card network.
        assertEquals(PaymentAmount.Convenience(40.0, 1.95, 41.95, "VISA"), (fee as UseCaseResult.Success).value)

        CreatePaymentUseCase(repository)(CreatePaymentUseCase.Params("1000200001", Opco.COMED, payment, "ana@example.com", "", null))
        // single() fails unless creation stored exactly one payment for the account.
        val made = payments("1000200001").single()
        assertEquals(1.95, made["fee"])
        assertEquals("SCHEDULED", made.str("status"))

        // Raises the amount to 45.0 and moves the date two days later, keeping the same card.
        val later = payment.copy(paymentAmount = 45.0, paymentDate = payment.paymentDate.plusDays(2))
        // Passes the stored paymentId and the previously scheduled 40.0 along with the changed
        // payment.
        UpdatePaymentUseCase(repository)(UpdatePaymentUseCase.Params("1000200001", Opco.COMED, later, made.str("paymentId")!!, 40.0))
        // The record read before the update now shows 45.0, so the update changed the stored entry
        // rather than adding another.
        assertEquals(45.0, made["amount"])
        // Only the date part is compared, since the record stores the payment date without its
        // time.
        assertEquals(later.paymentDate.toLocalDate().toString(), made.str("paymentDate"))

        val cancelled = DeletePaymentUseCase(repository)(DeletePaymentUseCase.Params("1000200001", made.str("paymentId")!!, 45.0))
        assertTrue(cancelled is UseCaseResult.Success)
        assertEquals("CANCELLED", made.str("status"))
        // Cancelling must reach the server as a POST on the schedule path that ends in this
        // payment's id.
        assertTrue(server.requests.contains("POST /mobile/custom/auth/accounts/1000200001/payments/schedule/${made.str("paymentId")}"))
    }

    @Test fun autoPayIsStartedChangedReadBackAndEndedWithItsReason() = runBlocking {
        val api = ApiSession("ana.rivera", "Sunlight-2024")
        // Each call builds a new repository over the same session network, so every use case gets
        // its own.
        fun repository() = PaymentRepository(Dispatchers.IO, api.network)
        val start = AutoPayInfo(walletItemId = "W-1", amountThreshold = AutoPayInfo.AmountThreshold.UpToAmount(150.0),
            paymentDateRule = AutoPayInfo.PaymentDateRule.OnDueDate)
        assertTrue(EnableAutoPayUseCase(repository(), api.selectedAccount())(EnableAutoPayUseCase.Params(start)) is UseCaseResult.Success)
        // Enrolling is checked by its POST to the account's recurring-payments path.
        assertTrue(server.requests.contains("POST /mobile/custom/auth/accounts/1000200001/payments/recurring"))

        // The !! fails the test if no AutoPay is read back; its confirmation number is needed for
        // the update below.
        val read = (GetAutoPayUseCase(repository(), api.selectedAccount()).doWork() as UseCaseResult.Success).value!!
        UpdateAutoPayUseCase(repository(), api.selectedAccount())(UpdateAutoPayUseCase.UpdateAutoPayParams.Paymentus(
            "W-2", read.confirmationNumber, AutoPayInfo.AmountThreshold.NoThreshold, AutoPayInfo.PaymentDateRule.BeforeDue(3)))
        // Reads the setup back again, so the assertions check what the server kept, not what was
        // sent.
        val changed = (GetAutoPayUseCase(repository(), api.selectedAccount()).doWork() as UseCaseResult.Success).value!!
        assertEquals("W-2", changed.walletItemId)
        assertEquals(AutoPayInfo.AmountThreshold.NoThreshold, changed.amountThreshold)
        assertEquals(AutoPayInfo.PaymentDateRule.BeforeDue(3), changed.paymentDateRule)

        DisableAutoPayUseCase(repository(), api.selectedAccount())(DisableAutoPayUseCase.Params("I am moving"))
        val account = server.state.account("1000200001")!!
        // Ending AutoPay clears the account's autoPay entry but keeps the given reason under
        // autoPayHistory.
        assertEquals(null, account["autoPay"])
        assertEquals("I am moving", account.obj("autoPayHistory")!!.str("reason"))
    }

    @Test fun anAmountOverTheBalanceIsRefusedUnlessAllowed() {
        // The field holds cents: 200.00 against a balance of 112.48, between a minimum of 5 and a maximum of 5000.
        assertTrue(validateAmount("20000", 5.0, 5000.0, 112.48, false) is FieldError.Message)
        // The same 200.00 passes once the last flag allows paying over the balance.
        assertEquals(FieldError.None, validateAmount("20000", 5.0, 5000.0, 112.48, true))
        // Exactly 112.48 passes, so an amount equal to the balance counts as allowed.
        assertEquals(FieldError.None, validateAmount("11248", 5.0, 5000.0, 112.48, false))
        // 4.00 is under the minimum of 5.0.
        assertTrue(validateAmount("400", 5.0, 5000.0, 112.48, false) is FieldError.Message)
        // 6000.00 is over the 5000.0 maximum and fails even though paying over the balance is
        // allowed.
        assertTrue(validateAmount("600000", 5.0, 5000.0, 112.48, true) is FieldError.Message)
    }

    @Test fun anUnknownRoutingNumberFindsNoBank() = runBlocking {
        val api = ApiSession("ana.rivera", "Sunlight-2024")
        val banks = ValidateBankUseCase(WalletRepository(Dispatchers.IO, api.network))
        assertEquals("Lakeside Bank", (banks(ValidateBankUseCase.Params("071000013")) as UseCaseResult.Success).value)
        // An unknown routing number returns a GenericError carrying an error code, not a Success
        // with no name.
        assertEquals("FN-BANK-INVALID", (banks(ValidateBankUseCase.Params("123456789")) as UseCaseResult.GenericError).error?.errorCode)
    }
}
