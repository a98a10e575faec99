package registration

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.account3.ConfirmRegistrationUseCase
import app.account3.GetAccountValidationUseCase
import app.billing2.RegistrationRepositoryImpl
import app.domain.usecase.FlowingUseCase.UiState
import app.network2.NetworkManager
import app.prefs.PreferenceRepository
import app.registration.RegistrationViewModel
import app.registration.validate.RegistrationValidateViewModel
import app.registration.validate.ValidationType
import app.registration.validate.VerificationAction
import app.settings3.DataStoreManager
import app.settings3.SessionCache
import app.settings3.TypedPreferences
import app.util.combine.BackupHelper
import com.draratix.mobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import maintenance.Account
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.ReplacementServer
import standin.server.WebFlowRoutes
import standin.server.str

/** Registration: the verify step's view model and the confirmation link, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationTest {
    private lateinit var server: ReplacementServer
    private lateinit var repository: RegistrationRepositoryImpl

    @Before fun setUp() {
        server = ReplacementServer().start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            app.preferencesDataStoreFile("registration_test")
        }
        val typed = TypedPreferences(DataStoreManager(store, BackupHelper()))
        val preferences = PreferenceRepository(app, typed)
        repository = RegistrationRepositoryImpl(Dispatchers.IO, NetworkManager(preferences, SessionCache(preferences), typed, app))
    }

    @After fun tearDown() = server.stop()

    /** Runs the verify step with the given inputs; returns the account it opens the web step for, or its error. */
    private fun verify(phone: String, ssn: String): Pair<Account?, RegistrationValidateViewModel.Action> {
        var web: Account? = null
        val viewModel = RegistrationValidateViewModel(RegistrationViewModel(), GetAccountValidationUseCase(repository), { web = it }, { })
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.state.collect {} }
        viewModel.dispatch(VerificationAction.SelectValidationType(ValidationType.PHONE_SSN))
        viewModel.dispatch(VerificationAction.UpdatePhoneNumber(phone))
        viewModel.dispatch(VerificationAction.UpdateSSN(ssn))
        viewModel.dispatch(VerificationAction.Continue)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (web != null || viewModel.state.value.validationError !is RegistrationValidateViewModel.Action.Empty) break
            Thread.sleep(25)
        }
        collecting.cancel()
        return web to viewModel.state.value.validationError
    }

    @Test fun matchingDetailsRegisterTheAccountAndWrongOnesGetTheNoAccountError() {
        val (none, error) = verify("6095550163", "0000")
        assertNull(none)
        assertEquals(R.string.no_results_title, ((error as RegistrationValidateViewModel.Action.Error).title).resId)

        val (account, _) = verify("6095550163", "7261")
        assertEquals("C900100200", account!!.customerID)
        assertEquals("4000500001", account.fullAccount)

        // The web step: the customer's sign-up page, filled in as a user would, ends in the token redirect.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val token = http.newCall(Request.Builder().url(server.url + "/GenerateRegistrationJWT?clientId=YOUR_CLIENT_ID&code=" + account.customerID)
            .post(okhttp3.RequestBody.create(null, "{\"customerNumber\":\"${account.customerID}\"}")).header("Content-Type", "application/json").build())
            .execute().body!!.string().trim('"')
        val page = server.url + "/tenant.onmicrosoft.com/oauth2/v2.0/authorize?p=B2C_1A_SignUp&client_id=c&redirect_uri=https%3A%2F%2Fjwt.ms&response_type=id_token&id_token_hint=$token"
        val form = FormBody.Builder().add("email", "dana@example.com").add("username", "dana.kim").add("password", "Harbor-Light-9").build()
        val redirect = http.newCall(Request.Builder().url(page).post(form).build()).execute().header("Location")!!
        assertTrue(Regex("jwt.ms.*id_token=").containsMatchIn(redirect))

        // The confirmation link's guid, confirmed through the app's use case, makes the profile real.
        val guid = (WebFlowRoutes.outbox(server.state).last() as Map<*, *>)["guid"] as String
        val confirmed = runBlocking { ConfirmRegistrationUseCase(repository).asFlow(ConfirmRegistrationUseCase.Params(guid)).last() }
        assertEquals(UiState.Success(true), confirmed)
        assertEquals("dana.kim", server.state.user("dana.kim")!!.str("username"))
        val again = runBlocking { GetAccountValidationUseCase(repository).asFlow(GetAccountValidationUseCase.GetAccountValidationParams.ByPhoneSsn("6095550163", "7261")).last() }
        assertEquals("FN-PROF-EXISTS", (again as UiState.GenericError).error.errorCode)
        assertNotNull(server.state.user("dana.kim"))
    }
}
