/*
 * Drives the guest outage flow below the UI, against a ReplacementServer started fresh for each
 * test. A phone or account lookup goes through OutageValidationUseCase, a report through
 * ReportOutageUseCase, and the result is checked in CydeFenStatusViewModel. setUp builds a
 * preferences DataStore, DataStoreManager, TypedPreferences, PreferenceRepository, NetworkManager
 * and MeterRepositoryImpl by hand. The report, the status use case and the view model therefore
 * share one settings instance. reportAsGuest is the shared path: lookup, report, second lookup,
 * status query. It returns the updated entries for the view-model test.
 */
package outage

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import app.accounts.AccountStore
import app.billing2.AccountListEntry
import app.billing2.MeterRepositoryImpl
import app.outage.ui.CydeFenStatusViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import app.billing2.ReportOutageRequest
import app.domain.usecase.FlowingUseCase.UiState
import app.domain.usecase.UseCase.UseCaseResult
import app.network2.NetworkManager
import app.prefs.PreferenceRepository
import app.settings3.DataStoreManager
import app.settings3.SessionCache
import app.settings3.TypedPreferences
import app.util.combine.BackupHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.ReplacementServer

/** The guest outage calls through the app's repository and use cases, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestOutageTest {
    /**
     * Started in setUp and stopped in tearDown, so each test talks to a freshly started server
     * instance.
     */
    private lateinit var server: ReplacementServer
    private lateinit var repository: MeterRepositoryImpl
    private lateinit var settings: DataStoreManager
    private lateinit var preferences: PreferenceRepository

    @Before fun setUp() {
        server = ReplacementServer().start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The store runs on Dispatchers.IO with a SupervisorJob, so a failing child job doesn't
        // cancel the store's scope.
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            app.preferencesDataStoreFile("guest_outage_test")
        }
        settings = DataStoreManager(store, BackupHelper())
        val typed = TypedPreferences(settings)
        preferences = PreferenceRepository(app, typed)
        // The repository does its network work on Dispatchers.IO; the tests block on it with
        // runBlocking instead of using a test dispatcher.
        repository = MeterRepositoryImpl(Dispatchers.IO, NetworkManager(preferences, SessionCache(preferences), typed, app))
    }

    @After fun tearDown() = server.stop()

    @Test fun unknownPhoneGetsTheNotFoundError() = runBlocking {
        // toList collects every state until the flow completes, so the test sees Loading first and
        // the outcome last.
        val states = OutageValidationUseCase(repository).asFlow(OutageValidationUseCase.Params.ByPhone("2025550000")).toList()
        assertEquals(UiState.Loading, states.first())
        // The cast fails the test if the last state is anything but GenericError; the server's
        // not-found code is then compared as a string.
        val error = states.last() as UiState.GenericError
        assertEquals("FN-ACCT-NOTFOUND", error.error.errorCode)
    }

    @Test fun guestReportIsShownByTheStatusScreen() {
        // The report finishes on a blocking call before the view model exists, so the view model
        // starts from the server's reported state.
        val entries = runBlocking { reportAsGuest() }
        // The status screen's view model, on the lookup's result, shows the outage as just reported.
        val store = AccountStore()
        // Filled with the entries from the second lookup, which already read REPORTED, and with
        // the reported account's number.
        store.putAccounts(entries)
        store.putAccountNumber("2000300001")
        // The status use case gets the same settings instance that the report wrote through.
        val viewModel = CydeFenStatusViewModel(store, preferences, GetOutageStatusUseCase(settings))
        // A collector is kept on Dispatchers.Main during the wait; under Robolectric that
        // dispatcher only runs when the main looper is idled, which the loop does every 25 ms.
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.state.collect {} }
        val deadline = System.currentTimeMillis() + 60_000
        // Polls for up to 60 seconds until the state shows both justReported and showETR. If the
        // deadline passes first, the assertions below fail on the last state.
        while (!viewModel.state.value.let { it.justReported && it.showETR } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        // Cancelled before asserting; state.value still holds the last state.
        collecting.cancel()
        val state = viewModel.state.value
        assertTrue(state.justReported && state.showETR)
        // The outage is not resolved, and its address is the seeded account's street.
        assertFalse(state.outageStatus!!.isResolved)
        assertEquals("210 Aliceanna St", state.outageStatus!!.address)
    }

    private suspend fun reportAsGuest(): List<AccountListEntry> {
        // The phone is given with punctuation, while the account number comes back plain; single
        // below throws unless exactly one account is found.
        val before = OutageValidationUseCase(repository).asFlow(OutageValidationUseCase.Params.ByPhone("(410) 555-0177")).toList().last()
        val account = (before as UiState.Success).value.single()
        assertEquals("2000300001", account.accountNumber)
        assertEquals("ACTIVE", account.status)

        // The request carries the phone, the outage type and the account's auid, premise id and
        // number, with two fields left null; its result is compared to Success(true).
        val report = ReportOutageUseCase(repository, settings)(ReportOutageUseCase.Params(
            ReportOutageRequest("(410) 555-0177", "ALL_OUT", account.auid, null, account.premiseId, account.accountNumber, null)))
        assertEquals(UseCaseResult.Success(true), report)

        // Looked up by account number this time, the same account now reads REPORTED and has an
        // estimated restoration time.
        val after = OutageValidationUseCase(repository).asFlow(OutageValidationUseCase.Params.ByAccount("2000300001")).toList().last()
        assertEquals("REPORTED", (after as UiState.Success).value.single().status)
        assertNotNull(after.value.single().estimatedRestorationTime)

        val status = GetOutageStatusUseCase(settings)
        // The query takes the account number and the address, with a null address passed as an
        // empty string; reportedOutage's first emission must be non-null.
        status.update(GetOutageStatusUseCase.Query("2000300001", account.address.orEmpty()))
        assertNotNull(status.reportedOutage.first())
        // The request log must hold the anonymous outage POST for the configured flavor's code.
        assertTrue(server.requests.contains("POST /mobile/custom/anon/${app.di.AppConfig.flavor.code}/outage"))
        return after.value
    }
}
