/*
 * Checks budget billing enrollment through the use cases and view models directly, with no
 * screens, against a new ReplacementServer for each test. Each enrollment test signs in an
 * ApiSession and builds a BillingRepositoryImpl on its network with Dispatchers.IO. It wraps that
 * in EnrollUseCase or UnenrollUseCase for the session's selected account and checks both the
 * returned UseCaseResult and the budgetBilling object the server stores. The last test gives
 * BudgetBillingIneligibleViewModel a range of account flags and program status codes and reads the
 * reason it picks.
 */
package app.billing

import android.app.Application
import android.os.Looper
import app.account.screen.BudgetBillingEnrolledViewModel
import app.account.screen.BudgetNavAction
import app.billing.ineligible.BudgetBillingIneligibleViewModel
import app.billing.ineligible.IneligibleReason
import app.billing2.BillingRepositoryImpl
import app.di.AppConfig
import app.domain.enroll.EnrollUseCase
import app.domain.usecase.UnenrollParams
import app.domain.usecase.UnenrollUseCase
import app.domain.usecase.UseCase.EmptyParams
import app.domain.usecase.UseCase.UseCaseResult
import app.settings.Opco
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.AccountDetails
import model.ScreenRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.ReplacementServer
import standin.server.obj
import standin.server.str
import testsupport.ApiSession

/** Budget billing's enrollment rules: who may enroll, enrolling and leaving, and the ineligible reasons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BudgetBillingEnrollmentTest {
    /**
     * A new server per test means an enrollment in one test never carries into another.
     */
    private lateinit var server: ReplacementServer

    @Before fun setUp() {
        server = ReplacementServer().start()
    }

    @After fun tearDown() = server.stop()

    /**
     * Throws if the server has no such account or the account has no budgetBilling object.
     */
    private fun budgetOf(account: String) = server.state.account(account)!!.obj("budgetBilling")!!

    @Test fun anEligibleAccountEnrollsOnceAndLeavesWithItsReason() = runBlocking {
        val api = ApiSession("ana.rivera", "Sunlight-2024")
        val repository = BillingRepositoryImpl(Dispatchers.IO, api.network)

        // On success the server stores program status code 0317.
        val enrolled = EnrollUseCase(repository, api.selectedAccount())(EmptyParams)
        assertTrue(enrolled is UseCaseResult.Success)
        assertEquals("0317", budgetOf("1000200001").str("programStatusCode"))

        // A second enrollment is refused with the server's code.
        val again = EnrollUseCase(repository, api.selectedAccount())(EmptyParams)
        // The cast throws, failing the test, if the second call returns anything other than a
        // GenericError.
        assertEquals("FN-BB-ENROLLED", (again as UseCaseResult.GenericError).error?.errorCode)

        val left = UnenrollUseCase(repository, api.selectedAccount())(UnenrollParams("Moving"))
        assertTrue(left is UseCaseResult.Success)
        // Leaving clears the enrolled flag and keeps the reason exactly as it was passed.
        assertEquals(false, budgetOf("1000200001")["enrolled"])
        assertEquals("Moving", budgetOf("1000200001").str("unenrollReason"))
    }

    @Test fun aDueDateExtensionRequestLeavesTheEnrolledScreenNotLoading() {
        val api = ApiSession("ana.rivera", "Sunlight-2024")
        val unenroll = UnenrollUseCase(BillingRepositoryImpl(Dispatchers.IO, api.network), api.selectedAccount())
        // The view model gets empty account details and no-op callbacks, so only the unenroll use
        // case is real.
        val screen = BudgetBillingEnrolledViewModel(AccountDetails(), null, {}, {}, unenroll)
        screen.onAction(BudgetNavAction.RequestExtension)
        // Idling the main looper runs the work the action posted before the loading state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isLoadingState.value)
    }

    /**
     * A different customer whose account 3000400001 is refused, and its enrolled flag stays false.
     */
    @Test fun anIneligibleAccountIsRefused() = runBlocking {
        val api = ApiSession("carla.meier", "Blue-Ridge-42")
        val refused = EnrollUseCase(BillingRepositoryImpl(Dispatchers.IO, api.network), api.selectedAccount())(EmptyParams)
        assertEquals("FN-BB-INELIGIBLE", (refused as UseCaseResult.GenericError).error?.errorCode)
        assertEquals(false, budgetOf("3000400001")["enrolled"])
    }

    @Test fun theIneligibleReasonFollowsTheAccountTypeThenTheProgramStatus() {
        // A ScreenRequest is built only when a code is given, so reason() with no arguments passes
        // a null budget.
        fun reason(large: Boolean = false, small: Boolean = false, code: String? = null): IneligibleReason {
            val details = AccountDetails().apply { isLargeCommercial = large; isSmallBusiness = small }
            val budget = code?.let { ScreenRequest().apply { programStatusCode = it } }
            return BudgetBillingIneligibleViewModel(details, budget).state.value.reason
        }
        // Large commercial wins even when the small-business flag and a status code are also set.
        assertEquals(IneligibleReason.LARGE_COMMERCIAL, reason(large = true, small = true, code = "0316"))
        assertEquals(IneligibleReason.PAST_DUE, reason(code = "0308"))
        assertEquals(IneligibleReason.FINALED, reason(code = "0300"))
        assertEquals(IneligibleReason.NEW_ACCOUNT, reason(code = "0312"))
        assertEquals(IneligibleReason.NEM, reason(code = "0310"))
        assertEquals(IneligibleReason.OTHER, reason())
        // Small businesses are their own reason only where the company says so.
        val expected = if (AppConfig.flavor in arrayOf(Opco.PEPCO, Opco.PECO)) IneligibleReason.SMALL_COMMERCIAL else IneligibleReason.PAST_DUE
        assertEquals(expected, reason(small = true, code = "0316"))
    }
}
