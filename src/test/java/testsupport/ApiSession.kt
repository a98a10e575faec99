/*
 * Signs in once per instance, during construction: it posts a seeded user's credentials to the
 * sign-in page with PKCE, takes the authorization code from the redirect, and exchanges it through
 * the app's own use case. The tokens and accounts then sit in the shared SessionCache. The primary
 * constructor stores the network manager and session, and each secondary constructor supplies
 * them. The init block then signs in, so the instance is signed in before it can be used.
 * selectedAccount builds the account use cases over that same network manager and session.
 */
package testsupport

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.account3.AuthCodeExchangeUseCase
import app.account3.GetAccountDetailsUseCase
import app.account3.GetAccountListUseCase
import app.account3.GetSelectedAccountUseCase
import app.billing2.AccountRepositoryImpl
import app.billing2.MeterRepository
import app.billing2.ServiceConfigRepository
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
import com.draratix.mobile.DraratixMobileApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.security.MessageDigest
import java.util.Base64

/**
 * The app's suspend network stack signed in through the sign-in stand-in as a seeded user: the
 * sign-in page's redirect code exchanged for tokens, the user's accounts in the session.
 */
class ApiSession private constructor(username: String, password: String, val network: NetworkManager, val session: SessionCache) {

    /** Signs in the running application's own network manager and session. */
    constructor(app: DraratixMobileApplication, username: String, password: String) :
        this(username, password, app.networkManager, app.userManager)

    /**
     * The defaults build on each other: a DataStore file, then typed preferences, then
     * preferences, then the session. Network manager and session therefore share one store unless
     * the caller passes its own.
     */
    constructor(username: String, password: String, app: Application = ApplicationProvider.getApplicationContext(),
                typed: TypedPreferences = TypedPreferences(DataStoreManager(
                    PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("user_preferences") }, BackupHelper())),
                preferences: PreferenceRepository = PreferenceRepository(app, typed), session: SessionCache = SessionCache(preferences)) :
        this(username, password, NetworkManager(preferences, session, typed, app), session)

    init {
        // A lock left held by an ended test would block the account loads that come after sign-in.
        AppStart.releaseAccountLock()
        // The exchange sends this same verifier, and the server checks it against the challenge's
        // SHA-256 hash.
        val verifier = "q1w2e3r4t5y6u7i8o9p0a1s2d3f4g5h6j7k8l9z0x1c"
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        // The authorize URL is built from the production environment's configuration.
        val env = ServiceEnvironment.PRODUCTION
        val url = "${EnvironmentConfig.getSecureBaseUrl(env)}/${EnvironmentConfig.getAzureResourceName(env)}.onmicrosoft.com/oauth2/v2.0/authorize" +
            "?p=${B2CPolicy.SIGN_IN.policy(ProjectPrefix.NONE)}&client_id=${EnvironmentConfig.getClientId(env)}&redirect_uri=msauth.example.mobile://auth" +
            "&scope=openid%20offline_access&response_type=code&code_challenge=$challenge&code_challenge_method=S256"
        // Redirects are not followed, so the code can be read from the Location header.
        val reply = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url)
            .post(FormBody.Builder().add("username", username).add("password", password).build()).build()).execute()
        // A reply without a Location header throws here.
        val code = reply.header("Location")!!.substringAfter("code=")
        // The constructor waits for the flow's last emission, so the tokens are in the session
        // before it returns.
        runBlocking {
            AuthCodeExchangeUseCase(ServiceConfigRepository(Dispatchers.IO, network, session))
                .asFlow(AuthCodeExchangeUseCase.ExchangeParams(code, verifier)).last()
        }
    }

    /** The use case that gives the selected account's details (the first account unless one was picked). */
    fun selectedAccount(): GetSelectedAccountUseCase {
        val repository = AccountRepositoryImpl(Dispatchers.IO, network)
        // The MeterRepository here is an object that uses only the interface's default members.
        return GetSelectedAccountUseCase(Dispatchers.IO, repository, object : MeterRepository {},
            GetAccountListUseCase(repository, session), GetAccountDetailsUseCase(repository, session), session)
    }
}
