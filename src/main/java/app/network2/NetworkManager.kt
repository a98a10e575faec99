/*
 * Builds one OkHttpClient and one Moshi instance, then uses them for two Retrofit services:
 * AccountApi on baseUrl and TokenApi on the secure base URL for the current environment. The
 * environment and locale flows come from the preference repository. Each emission from the two
 * combined sets baseUrl and rebuilds both services, so callers should read networkInterface and
 * authenticationInterface at each use instead of keeping a copy. refreshAuthToken blocks while it
 * asks for a new token and writes the result into the session cache, and clearCachedData empties
 * that cache.
 */
package app.network2

import app.api.BillingApi
import app.di.AppConfig
import android.app.Application
import app.settings.B2CPolicy
import app.settings.EnvironmentConfig
import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment
import app.settings3.SessionCache
import app.settings3.TypedPreferences
import auth.HeaderInterceptor
import app.prefs.PreferenceRepository
import auth.TokenAuthenticator
import com.draratix.mobile.data.network.entity.TokenEntity
import com.draratix.mobile.data.network.jsonadapter.ForceToBooleanJsonAdapter
import com.draratix.mobile.data.network.jsonadapter.IsoDateJsonAdapter
import com.draratix.mobile.data.network.jsonadapter.OpCoJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.api.AccountApi
import network.api.TokenApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Manager to handle networking
 *
 * @property preferenceRepository - Instance of [PreferenceRepository]
 * @property userManager - Instance of [SessionCache]
 */
class NetworkManager constructor(
    private val preferenceRepository: PreferenceRepository,
    private val userManager: SessionCache,
    typedPreferences: TypedPreferences,
    application: Application
) {

    /**
     * A single client is shared by both Retrofit services, so every request goes through the same
     * interceptors, the same authenticator and the same cookie jar.
     */
    val client: OkHttpClient
    private val moshi: Moshi
    val environment: MutableStateFlow<ServiceEnvironment>
    val locale: MutableStateFlow<ProjectPrefix>
    val baseUrl: MutableStateFlow<String>
    /**
     * Both services are first assigned by rebuildServices inside init, then replaced on each
     * environment or locale emission.
     */
    lateinit var networkInterface : AccountApi
    lateinit var authenticationInterface : TokenApi

    init{
        // Setup http client
        val builder = OkHttpClient.Builder()
            .connectTimeout(120L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .writeTimeout(120L, TimeUnit.SECONDS)

        // Application interceptors run in the order they are added, so the logger sees each
        // request after HeaderInterceptor has changed it. The interceptor and the authenticator
        // receive this manager while init is still running.
        builder.interceptors().apply {
            add(HeaderInterceptor(this@NetworkManager, userManager))
            add(HttpLoggingInterceptor())
            builder.authenticator(TokenAuthenticator(this@NetworkManager, userManager))
            builder.cookieJar(BillingApi.getCookieJar())
        }

        client = builder.build()

        // Setup Moshi
        val moshiBuilder = Moshi.Builder()
        // Moshi tries adapters in the order they were added, so these three custom adapters take
        // precedence over the reflective factory that comes last.
        moshiBuilder.also {
            it.add(IsoDateJsonAdapter())
            it.add(OpCoJsonAdapter())
            it.add(ForceToBooleanJsonAdapter())
            // Entities without a generated adapter are read by reflection.
            it.add(KotlinJsonAdapterFactory())
        }


        moshi =  moshiBuilder.build()
        environment = preferenceRepository.serviceEnvironmentState
        locale = preferenceRepository.projectPrefixState
        // This first value uses the default environment and is replaced once the collector below
        // runs.
        baseUrl = MutableStateFlow(EnvironmentConfig.getEudApiUrl(AppConfig.defaultEnvironment).plus("/mobile/custom/"))

        rebuildServices()

        // combine on StateFlows emits at once with their current values, so the services are
        // rebuilt a second time soon after construction, on an IO thread. The lambda ignores both
        // values, so baseUrl stays the same, but each change still rebuilds TokenApi against the
        // environment now selected.
        GlobalScope.launch(Dispatchers.IO) {
            environment
                .combine(locale) { environment, locale ->
                    // The custom API base always points at production
                    EnvironmentConfig.getEudApiUrl(
                        ServiceEnvironment.PRODUCTION
                    ).plus("/mobile/custom/")
                }
                .collect {
                    // This must come before rebuildServices, because rebuildServices reads
                    // baseUrl.value.
                    baseUrl.value = it
                    rebuildServices()
                }
        }
    }

    /**
     * Clears both the cached and the stored copy of each value, the refresh token included. Both
     * expiries reset to 0.
     */
    fun clearCachedData() {
        // Each value has an in-memory copy and a stored copy, and both are cleared so that a later
        // read from either one finds nothing.
        userManager.cachedToken = null
        userManager.setToken(null)
        userManager.cachedRefreshToken = null
        userManager.setRefreshToken(null)
        userManager.setTokenExpiry(0)
        userManager.setSessionExpiry(0)
        userManager.setLocale("")
        userManager.setFeatures(emptyMap())

        // Of these writes, only the session data is done while holding the userManager lock.
        synchronized(userManager) {
            userManager.setSessionData("")
        }
    }

  private fun rebuildServices() {
        val retrofitValue = Retrofit.Builder()
            .baseUrl(baseUrl.value)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(AccountApi::class.java)

     networkInterface = retrofitValue

        // The environment is read at the time of the call, so a rebuild after an environment
        // change points TokenApi at the new secure host.
        authenticationInterface =
                Retrofit.Builder()
                    .baseUrl(EnvironmentConfig.getSecureBaseUrl(environment.value))
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build().create(TokenApi::class.java)


    }

    /**
     * Blocks the calling thread until the token request ends. Sends cachedRefreshToken as the
     * refresh token, or an empty string if none. Returns true only when a token came back. On any
     * exception the stored session is left as it was.
     */
    fun refreshAuthToken(): Boolean {
        var tokenEntity: TokenEntity?

        val body = mapOf(
            "grant_type" to "refresh_token",
            "response_type" to "token",
            "scope" to "openid offline_access ${EnvironmentConfig.getClientId(
                environment.value
            )}",
            "client_id" to EnvironmentConfig.getClientId(environment.value),
            "refresh_token" to (userManager.cachedRefreshToken ?: "")
        )

        try {
            // runBlocking blocks the calling thread until requestToken returns or throws.
            tokenEntity = runBlocking {
                authenticationInterface.requestToken(
                    EnvironmentConfig.getAzureResourceName(environment.value),
                    B2CPolicy.SIGN_IN.policy(locale.value),
                    body
                )
            }
        } catch (exception: Exception) {
            tokenEntity = null
            // BREADCRUMB - Invalid token or config
        }

        // The access token is used only when token is null. Both expiries are multiplied by 1000
        // before they are stored; for example, an expiresIn of 3600 is stored as 3600000.
        tokenEntity?.let { token ->
            userManager.cachedToken = token.token ?: token.access_token
            userManager.setToken(userManager.cachedToken)
            userManager.setTokenExpiry(token.expiresIn * 1000L)
            userManager.cachedRefreshToken = token.refreshToken
            userManager.setRefreshToken(token.refreshToken)
            userManager.setSessionExpiry(token.refreshTokenExpiresIn * 1000L)
        }

        // A reply that parsed but had null tokens still counts as a success here.
        return tokenEntity != null
    }
}
