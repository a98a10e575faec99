/*
 * Turns network replies into app models for sign-in, feature flags, maintenance overrides and the
 * minimum app version. Each method runs its call through a safe-call helper on the injected
 * dispatcher, maps only the Success data, and passes GenericError and Loading through unchanged.
 * Only the authorization code exchange touches shared state: it writes the tokens and their
 * expiries into the SessionCache. The other three methods only read the build flavor and keep no
 * state.
 */
package app.billing2

import android.util.Base64
import app.network2.NetworkManager
import app.di.AppConfig
import app.settings.AccountType
import app.settings.B2CPolicy
import app.settings.EnvironmentConfig
import app.settings3.SessionCache
import app.util.combine.orFalse
import com.draratix.mobile.service.entity.ProfileStatusEntity
import com.draratix.mobile.data.network.entity.TokenEntity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import maintenance.AuthSession
import maintenance.FeatureFlagResponse
import maintenance.MaintenanceOverrides
import maintenance.MinimumVersion
import result.Result
import java.nio.charset.Charset

/**
 * Repository that handles service-level configuration, authentication, and global app settings.
 */
class ServiceConfigRepository(
    private val dispatcher: CoroutineDispatcher,
    private val networkManager: NetworkManager,
    private val userManager: SessionCache
) {

    // 🟢 Authentication & Session Mapping
    suspend fun exchangeAuthorizationCode(code: String, codeVerifier: String): Result<AuthSession?> {
        // The client id comes from the current environment value and is used both as client_id and
        // inside the scope, so the two always match.
        val clientId = EnvironmentConfig.getClientId(networkManager.environment.value)
        // Form fields of the OAuth 2.0 authorization code grant with PKCE, where code_verifier has
        // to match the challenge sent when the code was requested.
        val requestBody = mapOf(
            Pair("grant_type", "authorization_code"),
            Pair("scope", "openid offline_access $clientId"),
            Pair("client_id", clientId),
            Pair("code", code),
            Pair("code_verifier", codeVerifier),
            Pair("redirect_uri", "msauth.com.example.mobile")
        )
        
        // The token reply is read as is (not wrapped in the API envelope), on the given dispatcher.
        return when (val result = app.network2.safeApiCallCoroutine(dispatcher) {
            // The resource name and the sign-in policy are read from the environment and locale on
            // each call, so a change to either applies from the next exchange.
            networkManager.authenticationInterface.requestToken(
                EnvironmentConfig.getAzureResourceName(networkManager.environment.value),
                B2CPolicy.SIGN_IN.policy(networkManager.locale.value),
                requestBody
            )
        }) {
            is Result.Success -> {
                val serverData = result.value
                // A null reply gives Success(null), and no session is stored.
                Result.Success(serverData?.let { 
                    // The token field is preferred, with access_token as the fallback.
                    val token = it.token ?: it.access_token
                    // The claims are read from the payload part of the JWT
                    val claims = token?.let { t ->
                        val parts = t.split(".")
                        // A JWT is header.payload.signature, so parts[1] is the base64url payload;
                        // with no dot in the token, an empty string is decoded instead.
                        val payload = String(
                            Base64.decode(if (1 < parts.size) parts[1] else "", Base64.URL_SAFE),
                            Charset.forName("UTF-8")
                        )
                        // A new Moshi instance is built on each call, and claims stays null when
                        // there is no token.
                        Moshi.Builder().build().adapter(ProfileStatusEntity::class.java).fromJson(payload)
                    }
                    // These flags start false and are set either from the error code or from the
                    // claims, never from both.
                    var isTemporaryPassword = false
                    var isAccountInactive = false
                    var isPrimaryAccount = false
                    var isLockedPassword = false
                    var isPasswordExpired = false
                    val errorCode = it.errorCode
                    // With an error code present the claims are not scanned, and an unrecognized
                    // code leaves every flag false.
                    if (errorCode != null) {
                        when (errorCode) {
                            "FN_ACCT_PWD_EXPIRED" -> isPasswordExpired = true
                            "FN_ACCT_LOCKED" -> isLockedPassword = true
                            "FN_ACCT_INACTIVE" -> isAccountInactive = true
                        }
                    } else {
                        // Items are read in order, so a repeated key overwrites the earlier value;
                        // each matched value must be a Boolean, or the cast throws
                        // ClassCastException.
                        val items = claims?.items
                        if (items != null) {
                            for (item in items) {
                                // The key and the value come from the item's component1 and
                                // component2.
                                val (k, v) = item
                                when (k) {
                                    "primary" -> isPrimaryAccount = v as Boolean
                                    "inactive" -> isAccountInactive = v as Boolean
                                    "isLockedPassword" -> isLockedPassword = v as Boolean
                                    "tempPassword" -> {
                                        // For tempPassword, the value sets the temporary flag and
                                        // the item's text, compared ignoring case, decides expiry:
                                        // text "EXPIRED" sets isPasswordExpired to true.
                                        isTemporaryPassword = v as Boolean
                                        isPasswordExpired = item.text.equals("expired", true)
                                    }
                                }
                            }
                        }
                    }
                    // The session starts here: the tokens are kept as the token refresh keeps them.
                    if (token != null && errorCode == null) {
                        // The session is stored only for a successful exchange, with a token and
                        // no error code.
                        userManager.setToken(token)
                        // Expiry values are scaled by 1000 before they are stored: an expiresIn of
                        // 3600 is stored as 3600000.
                        userManager.setTokenExpiry(it.expiresIn * 1000L)
                        // The refresh token is written to both the cached field and the setter, so
                        // readers of either see the same value.
                        userManager.cachedRefreshToken = it.refreshToken
                        userManager.setRefreshToken(it.refreshToken)
                        userManager.setSessionExpiry(it.refreshTokenExpiresIn * 1000L)
                    }
                    // An AuthSession is returned even for an error reply. Missing claims give an
                    // empty account number, false for the Boolean claims, null for name and email,
                    // and the customer type as safeValueOf maps it.
                    AuthSession(
                        token, 
                        it.refreshToken, 
                        it.expiresIn, 
                        it.refreshTokenExpiresIn, 
                        it.refreshTokenIssuedAt, 
                        it.tokenType, 
                        it.refreshTokenStatus, 
                        it.error, 
                        it.errorCode, 
                        it.errorDescription, 
                        isTemporaryPassword, 
                        isAccountInactive, 
                        isPrimaryAccount, 
                        isLockedPassword,
                        isPasswordExpired, 
                        claims?.accountNumber.orEmpty(), 
                        AccountType.Companion.safeValueOf(claims?.customerType), 
                        claims?.isAutoPayEnabled.orFalse(), 
                        claims?.isEbillEnabled.orFalse(), 
                        claims?.displayName, 
                        claims?.email,
                        twoStepJustEnabled = claims?.isMfaJustEnabled.orFalse(),
                        twoStepEnabled = claims?.isMfaEnabled.orFalse(),
                    ) 
                })
            }
            is Result.GenericError -> Result.GenericError(result.error)
            // Loading is passed through as it is.
            Result.Loading -> Result.Loading
        }
    }

    // 🟠 Global Feature Flags
    suspend fun getFeatureFlags(): Result<FeatureFlagResponse?> {
        // The build flavor code picks which configuration the server returns, and this call goes
        // through safeDraratixApiCall rather than the helper used for the token.
        val safeCall = app.network2.safeDraratixApiCall(dispatcher) { networkManager.networkInterface.getFeatureFlags(AppConfig.flavor.code) }
        return when (val result = safeCall) {
            is Result.Success -> {
                val data = result.value
                // Only the android section is mapped, so a reply without it gives Success(null),
                // the same as an empty reply.
                val mapped = data?.android?.let { android ->
                    FeatureFlagResponse(
                        android.outageMapURL, android.streetlightMapURL, android.billingVideoURL, android.ebillCommercialURL,
                        android.paymentusSurchargePercent, android.hasDefaultAccount, android.hasForgotPasswordLink, android.paymentProgramAds,
                        android.isAzureAuthentication, android.isPkceAuthentication, android.agentisWidgets, android.hasAuthenticatedISUM,
                        android.hasUnauthenticatedISUM, android.hasAssistanceEnrollment, android.isLowPaymentAllowed, android.hasAssistanceFinder,
                        android.isAgentisElectricUsageWidget, android.isAgentisGasUsageWidget, android.isAgentisElectricCompareBillsWidget, android.isAgentisGasCompareBillsWidget,
                        android.isAgentisElectricTipsWidget, android.isAgentisGasTipsWidget, android.isAgentisProjectedUsageWidget, android.isACEAMI,
                        android.isAnonOutageGlobal, android.isDeclarativeAutopay, android.isDeclarativePaperlessBilling, android.isDeclarativePayments,
                        android.isDeclarativeWallet, android.isPaymentDynamicMessaging
                    )
                }
                // Callers have to handle a null value inside Success.
                Result.Success(mapped)
            }
            is Result.GenericError -> Result.GenericError(result.error)
            Result.Loading -> Result.Loading
        }
    }

    // 🟠 Global Maintenance Status
    suspend fun getMaintenanceStatus(): Result<MaintenanceOverrides?> {
        // The same flavor code is sent as for the feature flags.
        val safeCall = app.network2.safeDraratixApiCall(dispatcher) { networkManager.networkInterface.getMaintenance(AppConfig.flavor.code) }
        return when (val result = safeCall) {
            is Result.Success -> {
                val data = result.value
                val mapped = data?.let {
                    // Each flag below is true when either the global or the android section sets
                    // it.
                    val android = it.android
                    // An empty android message falls back to the global one: android "" with
                    // global "Down" gives "Down".
                    MaintenanceOverrides(
                        isAll = it.all || android.all,
                        message = if (android.message.length == 0) it.message else android.message,
                        isHome = it.home || android.home,
                        isOutage = it.outage || android.outage,
                        isBill = it.bill || android.bill,
                        isStorm = it.storm || android.storm,
                        // The reply has no payment flag of its own: payments follow billing.
                        isPayment = it.bill || android.bill
                    )
                }
                Result.Success(mapped)
            }
            is Result.GenericError -> Result.GenericError(result.error)
            Result.Loading -> Result.Loading
        }
    }

    // 🟠 Minimum App Version
    suspend fun getMinimumVersion(): Result<MinimumVersion?> {
        val safeCall = app.network2.safeDraratixApiCall(dispatcher) { networkManager.networkInterface.getMinimumVersion(AppConfig.flavor.code) }
        return when (val result = safeCall) {
            is Result.Success -> {
                val data = result.value
                val mapped = data?.let {
                    // A missing android section or minVersion falls back to "0.0.0", but a null
                    // reply gives Success(null) with no fallback.
                    MinimumVersion(minVersion = it.android?.minVersion ?: "0.0.0")
                }
                Result.Success(mapped)
            }
            is Result.GenericError -> Result.GenericError(result.error)
            // Loading and GenericError pass through as in the other methods.
            Result.Loading -> Result.Loading
        }
    }
}
