/*
 * Drives sign-in end to end against a ReplacementServer that setUp starts for each test.
 * signInOnPage posts credentials to the authorize endpoint with a PKCE S256 challenge and takes
 * the code from the redirect. exchange trades that code and the verifier through
 * AuthCodeExchangeUseCase, which fills the SessionCache. The account use cases then read through
 * AccountRepositoryImpl over the same NetworkManager, so setUp must build preferences, session and
 * network before any test runs. The tests cover loading the accounts and the selected account's
 * details, refusing a mismatched verifier or a reused code, and refreshing an expired token before
 * retrying the call.
 */
package app.account3

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.billing2.AccountRepositoryImpl
import app.billing2.MeterRepository
import app.billing2.ServiceConfigRepository
import app.domain.usecase.FlowingUseCase.UiState
import app.domain.usecase.UseCase.UseCaseResult
import app.network2.NetworkManager
import app.prefs.PreferenceRepository
import app.settings.B2CPolicy
import app.settings.EnvironmentConfig
import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment
import app.settings3.DataStoreManager
import app.settings3.SessionCache
import app.settings3.TypedPreferences
import app.util.combine.BackupHelper
import billing.AccountDetailsOptions.AccountDetailsSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.ReplacementServer
import java.security.MessageDigest
import java.util.Base64
import java.util.EnumSet

/** Sign-in from the code exchange to the accounts in the session, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInAccountsTest {
    private lateinit var server: ReplacementServer
    private lateinit var session: SessionCache
    private lateinit var network: NetworkManager
    private lateinit var preferences: PreferenceRepository

    /**
     * Preferences, session and network are chained in this order: NetworkManager takes the session
     * and typed preferences built here. Every repository made later by repository() therefore sees
     * the session that exchange fills.
     */
    @Before fun setUp() {
        server = ReplacementServer().start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("user_preferences") }
        val typed = TypedPreferences(DataStoreManager(store, BackupHelper()))
        preferences = PreferenceRepository(app, typed)
        session = SessionCache(preferences)
        network = NetworkManager(preferences, session, typed, app)
    }

    /**
     * Each test starts its own server in setUp, so each one is stopped here.
     */
    @After fun tearDown() = server.stop()

    /** The sign-in page as a user fills it in; the redirect back to the app carries the code. */
    private fun signInOnPage(challenge: String): String {
        // Builds the production environment's authorize request with response_type=code and the
        // S256 challenge. The server later checks the verifier given at exchange against this
        // challenge.
        val env = ServiceEnvironment.PRODUCTION
        val url = "${EnvironmentConfig.getSecureBaseUrl(env)}/${EnvironmentConfig.getAzureResourceName(env)}.onmicrosoft.com/oauth2/v2.0/authorize" +
            "?p=${B2CPolicy.SIGN_IN.policy(ProjectPrefix.NONE)}&client_id=${EnvironmentConfig.getClientId(env)}&redirect_uri=msauth.example.mobile://auth" +
            "&scope=openid%20offline_access&response_type=code&code_challenge=$challenge&code_challenge_method=S256"
        // followRedirects(false) keeps the redirect reply itself, so its Location header can be
        // read instead of being followed.
        val reply = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url)
            .post(FormBody.Builder().add("username", "ana.rivera").add("password", "Sunlight-2024").build()).build()).execute()
        // The code is the text after "code=" in the redirect. The !! fails the test when the reply
        // has no Location header.
        return reply.header("Location")!!.substringAfter("code=")
    }

    /**
     * Runs the exchange flow to completion and returns the last UiState it emits, which the tests
     * treat as the outcome.
     */
    private fun exchange(code: String, verifier: String) = runBlocking {
        AuthCodeExchangeUseCase(ServiceConfigRepository(Dispatchers.IO, network, session))
            .asFlow(AuthCodeExchangeUseCase.ExchangeParams(code, verifier)).last()
    }

    private val verifier = "q1w2e3r4t5y6u7i8o9p0a1s2d3f4g5h6j7k8l9z0x1c"
    /**
     * The challenge is the unpadded base64url form of the verifier's SHA-256 digest, as the S256
     * method named in the URL requires.
     */
    private val challenge = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    /**
     * A new repository on each call; all of them share the one network and therefore the one
     * session.
     */
    private fun repository() = AccountRepositoryImpl(Dispatchers.IO, network)

    /**
     * The exchange's success carries the first account, and the session counts as valid before any
     * account call is made.
     */
    @Test fun signInLoadsTheAccountsAndTheSelectedAccountsDetails() = runBlocking {
        val signedIn = exchange(signInOnPage(challenge), verifier)
        assertEquals("1000200001", (signedIn as UiState.Success).value!!.accountNumber)
        assertTrue(session.hasValidSession())

        val list = GetAccountListUseCase(repository(), session)
        val selected = GetSelectedAccountUseCase(Dispatchers.IO, repository(), object : MeterRepository {}, list,
            GetAccountDetailsUseCase(repository(), session), session)
            .doWork(GetSelectedAccountUseCase.Params(EnumSet.of(AccountDetailsSection.Payments)))

        // Loading the list stores each account in session.features under its account number, so
        // both accounts appear as keys.
        assertEquals(setOf("1000200001", "1000200002"), session.features.keys)
        val details = (selected as UseCaseResult.Success).value
        assertEquals("1000200001", details.accountNumber)
        assertEquals("1000200001", session.getFeature()?.accountNumber)
        assertEquals(112.48, details.billing!!.dueAmount, 0.001)
        assertEquals("Ana Rivera", details.detail!!.fullName)
        // The details came from the server's account endpoint for the selected account.
        assertTrue(server.requests.any { it.endsWith("/auth/accounts/1000200001") })
    }

    /** Accounts in the session but none selected: the first account's details are the selected account's. */
    @Test fun withNoAccountSelectedTheFirstAccountsDetailsAreLoaded() = runBlocking {
        exchange(signInOnPage(challenge), verifier)
        val list = GetAccountListUseCase(repository(), session)
        list.doWork()
        // Clearing the selected key after the list has loaded leaves accounts in the session with
        // none selected, which is the case under test.
        preferences.setSelectedKey(null)
        val selected = GetSelectedAccountUseCase(Dispatchers.IO, repository(), object : MeterRepository {}, list,
            GetAccountDetailsUseCase(repository(), session), session).doWork(GetSelectedAccountUseCase.Params())
        assertEquals("1000200001", (selected as UseCaseResult.Success).value.accountNumber)
    }

    /**
     * The reversed verifier does not hash to the challenge, so the exchange fails and no session
     * is stored.
     */
    @Test fun aCodeWithTheWrongVerifierIsRefused() {
        val refused = exchange(signInOnPage(challenge), verifier.reversed())
        assertTrue(refused is UiState.GenericError)
        assertFalse(session.hasValidSession())
        // The code is spent: the right verifier cannot use it afterwards either.
        val code = signInOnPage(challenge)
        // The first, refused exchange spends this code. The next line shows that the right
        // verifier is then refused as well.
        exchange(code, verifier.reversed())
        assertTrue(exchange(code, verifier) is UiState.GenericError)
    }

    @Test fun anExpiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        exchange(signInOnPage(challenge), verifier)
        val first = session.getToken()
        // Invalidates the access token that the exchange stored, so the next authenticated call is
        // refused.
        server.state.expireAccessTokens()

        val details = repository().getAccountDetails("1000200002", EnumSet.noneOf(AccountDetailsSection::class.java))

        assertEquals("1000200002", (details as result.Result.Success).value!!.accountNumber)
        assertNotEquals(first, session.getToken())
        assertNotNull(session.cachedRefreshToken)
        // Two calls to the details endpoint: the one refused with the expired token and the retry.
        assertEquals(2, server.requests.count { it.endsWith("/auth/accounts/1000200002") })
        // Two token calls: one from the sign-in exchange and one from the refresh.
        assertEquals(2, server.requests.count { it.endsWith("/oauth2/v2.0/token") })
    }
}
