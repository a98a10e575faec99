/*
 * Implements ApiService for sign-in, sign-out and account recovery without a signed-in session.
 * Most calls build a parameter map, send it with the flavor code through BillingApi, and pass the
 * reply to the callback through ReplyRelay. Session state lives outside this class: the token and
 * refresh token come from the user manager, and the account cache sits in AccountRepositoryImpl's
 * companion. logout clears that cache along with the network caches. refreshAccessToken is the one
 * call on the token API, and its reply is adapted into the response shape ReplyRelay reads.
 */
package app.api

import android.os.Handler
import android.os.Looper
import app.account.AccountCallback
import app.account.AddressCallback
import app.auth.ContactCallback
import app.auth.LogoutCallback
import app.auth.TokenCallback
import app.auth.UsernameCallback
import app.db.DispatchTask
import app.di.AppConfig
import app.model.MaintenanceResponse
import common.Result
import app.search.LookupCallback
import app.security.SecurityQuestionCallback
import resources.ApiService
import resources.Callback
import app.settings.Opco
import app.settings.ProjectPrefix
import app.settings.B2CPolicy
import app.settings.EnvironmentConfig
import app.settings.ServiceEnvironment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.network.DraratixResponse
import java.time.LocalDate

/**
 * Repository for session and sign-in operations.
 */
class SessionProvider : ApiService {

    override fun logout(callback: LogoutCallback?) {
        // Restores the account cache defaults, so the next loadAccountList goes to the network
        // instead of serving the previous user's list.
        AccountRepositoryImpl.cachedAccounts = null
        AccountRepositoryImpl.selectedIndex = 0
        AccountRepositoryImpl.needsRefresh = true
        // Clears the API state, the network manager data, the stored cookies and the HTTP cache.
        // The cache call is skipped when the client has none.
        BillingApi.clear()
        DraratixMobileApplication.getInstance().networkManager.clearCachedData()
        BillingApi.getCookieJar().store.clear()
        DraratixMobileApplication.getInstance().networkManager.client.cache?.evictAll()
        // Logout always reports true, since nothing here produces an error. Posting the
        // DispatchTask (with code 2) runs the callback later on the main looper, after this method
        // has returned.
        val result = Result(true, null)
        Handler(Looper.getMainLooper())
            .post(DispatchTask(callback, 2, result))
    }

    /**
     * Read from the user manager on each access, not stored here.
     */
    override val accessToken: String?
        get() = DraratixMobileApplication.getInstance().userManager.getToken()

    override val authConfig: ProjectPrefix?
        get() = DraratixMobileApplication.getServices().getConfig()

    /** Signed in while the stored access token is still valid (SessionCache drops an expired one). */
    override fun isAuthenticated(): Boolean = accessToken != null

    override val customerId: String get() = DraratixMobileApplication.getServices().customerId

    /**
     * This is the same request and date mapping as AccountRepositoryImpl.fetchAvailableDates.
     */
    override fun getServiceDates(addressId: String?, callback: Callback<List<LocalDate>>?) {
        val params = mapOf("isStart" to false, "AddressMrID" to addressId)
        BillingApi.api.getWorkingDays(AppConfig.flavor.code, params)
            .enqueue(ReplyRelay(callback) { days -> days.results.map { it.date } })
    }

    override fun checkStatus(callback: Callback<MaintenanceResponse>?) {
        // The maintenance reply is wrapped in a MaintenanceResponse before it reaches the
        // callback.
        BillingApi.api.getMaintenance(AppConfig.flavor.code)
            .enqueue(ReplyRelay(callback) { MaintenanceResponse(it) })
    }

    override fun lookupAccount(
        phoneNumber: String,
        ssnNumber: String,
        callback: AccountCallback?
    ) {
        // includeAddress is always true for this lookup.
        val params = mapOf("phone" to phoneNumber, "identifier" to ssnNumber, "includeAddress" to true)
        BillingApi.api.lookupUnauthenticatedAccounts(AppConfig.flavor.code, params)
            .enqueue(ReplyRelay(callback))
    }

    /**
     * Uses the production environment's resource name and client id regardless of other settings.
     * The account number travels as the nonce.
     */
    override fun refreshAccessToken(accountNumber: String, callback: TokenCallback?) {
        val scope =
            "https://" + EnvironmentConfig.getAzureResourceName(ServiceEnvironment.PRODUCTION) + ".onmicrosoft.com/opower/opower_connect"
        val clientId = EnvironmentConfig.getClientId(ServiceEnvironment.PRODUCTION)
        // With no cached refresh token, an empty string is sent.
        val refresh = DraratixMobileApplication.getInstance().userManager.cachedRefreshToken ?: ""
        val params = mapOf(
            "grant_type" to "refresh_token",
            "response_type" to "token",
            "scope" to scope,
            "client_id" to clientId,
            "refresh_token" to refresh,
            "nonce" to accountNumber
        )
        // The token reply is adapted for ReplyRelay. A token becomes a successful response object
        // carrying only the token string, while a null token gives a null response and the error
        // is forwarded unchanged.
        BillingApi.tokenApi.fetchToken(
            EnvironmentConfig.getAzureResourceName(ServiceEnvironment.PRODUCTION),
            B2CPolicy.SIGN_IN.policy(DraratixMobileApplication.getServices().getConfig()), params
        ).enqueue { token, error -> ReplyRelay<String>(callback).invoke(token?.let { DraratixResponse(true, null, it.token) }, error) }
    }

    override fun updateContact(phone: String?, identifier: String?, callback: ContactCallback?) {
        val params = mutableMapOf("phone" to phone)
        val flavor = AppConfig.flavor
        // The identifier goes under a different key by flavor: "identifier" for the flavor checked
        // here, "account_number" for every other one. The phone is always sent.
        if (flavor == Opco.BGE) params["identifier"] = identifier
        else params["account_number"] = identifier
        BillingApi.api.lookupUnauthenticatedAccountsAddress(flavor.code, params)
            .enqueue(ReplyRelay(callback))
    }

    /**
     * True whenever any refresh token is cached; its validity is not checked.
     */
    override val isRememberMe: Boolean
        get() = DraratixMobileApplication.getInstance().userManager.cachedRefreshToken != null

    override fun answerSecurityQuestion(
        phone: String?,
        identifier: String,
        questionId: Int,
        securityAnswer: String?,
        cipherString: String?,
        callback: SecurityQuestionCallback?
    ) {
        // questionId is sent as text, and the answer and cipher string may be null.
        val params = mutableMapOf(
            "question_id" to questionId.toString(),
            "security_answer" to securityAnswer,
            "cipherString" to cipherString
        )
        // Longer identifiers are account numbers; shorter ones go together with the phone number.
        if (identifier.length > 4) params["account_number"] = identifier
        else {
            // Example: "123456" (6 characters) is sent as account_number with no phone, while
            // "1234" sends phone and identifier. An identifier of exactly 4 characters takes this
            // branch.
            params["phone"] = phone
            params["identifier"] = identifier
        }
        BillingApi.api.recoverUsername(AppConfig.flavor.code, params)
            .enqueue(ReplyRelay(callback))
    }

    override fun requestUsernameReminder(
        phone: String?,
        identifier: String?,
        callback: AccountCallback?
    ) {
        // Both values may be null and are sent under their keys as given.
        val params = mapOf("identifier" to identifier, "phone" to phone)
        BillingApi.api.recoverMaskedUsernames(
            AppConfig.flavor.code, params
        ).enqueue(ReplyRelay(callback))
    }

    override fun verifyPhoneNumber(
        phone: String?,
        identifier: String?,
        accountNumber: String?,
        callback: AddressCallback?
    ) {
        val params = mapOf("phone" to phone, "account_number" to accountNumber, "identifier" to identifier)
        // Uses the same endpoint as updateContact, but sends all three keys regardless of flavor.
        BillingApi.api.lookupUnauthenticatedAccountsAddress(AppConfig.flavor.code, params)
            .enqueue(ReplyRelay(callback))
    }

    override fun requestUsername(phone: String, pin: String, callback: UsernameCallback?) {
        // flowType is fixed, so the PIN is checked within the same flow that sendVerificationCode
        // uses.
        val params = mapOf("phone" to phone, "flowType" to "ForgotUser", "pin" to pin)
        BillingApi.api.validatePin(AppConfig.flavor.code, params)
            .enqueue(ReplyRelay(callback))
    }

    override fun sendVerificationCode(phone: String, callback: LookupCallback?) {
        // The code is requested for the same fixed flow, with isMobile always true.
        val params = mapOf("phone" to phone, "flowType" to "ForgotUser", "isMobile" to true)
        BillingApi.api.requestOTP(AppConfig.flavor.code, params)
            .enqueue(ReplyRelay(callback))
    }
}
