/*
 * Backs the landing screen: it starts sign-in by building a PKCE authorization URL, publishes a
 * combined view state, and confirms account registration. buildAuthorizeUrl creates a random
 * verifier, stores it in codeVerifier, hashes it through hashCodeChallenge and builds the URL from
 * the current environment. uiState merges the environment, project prefix, loading flag, error
 * text, terms flag and maintenance into one LandingViewState. A background collector calls
 * navigateAuthenticated when a valid session exists and no authentication is running. Registration
 * results are sent as one-shot LandingEvents on eventFlow.
 */
package app.landing

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.AuthCodeExchangeUseCase
import app.account3.ConfirmRegistrationUseCase
import app.domain.usecase.FlowingUseCase.UiState
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.feature.toErrorMessage
import app.network2.NetworkManager
import app.settings.B2CPolicy
import app.settings.EnvironmentConfig.getAzureResourceName
import app.settings.EnvironmentConfig.getClientId
import app.settings.EnvironmentConfig.getSecureBaseUrl
import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment
import app.settings3.SessionCache
import app.settings3.TypedPreferences
import app.textfield.UiText
import app.ui2.AppViewModel
import app.util.combine.combine
import app.util.combine.orFalse
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.service.ServiceError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import maintenance.AuthSession
import result.ErrorCodes
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

class LandingViewModel(
    appViewModel: AppViewModel,
    networkManager: NetworkManager,
    val userManager: SessionCache,
    val authRepository: TypedPreferences,
    val appNavigator: AuthCodeExchangeUseCase,
    val registrationRepository: ConfirmRegistrationUseCase,
    private val navigateAuthenticated: (AuthSession?) -> Unit,
) : ViewModel() {

    /**
     * Written in onAction, so an environment switch changes the client, host and resource of the
     * next buildAuthorizeUrl call.
     */
    val networkState = networkManager.environment
    val maintenance = appViewModel.maintenance
    val networkError = networkManager.locale

    /**
     * Each buildAuthorizeUrl call replaces this value, so it matches only the challenge in the
     * most recently built URL.
     */
    val codeVerifier = MutableStateFlow("")

    internal val isAuthenticating = MutableStateFlow(false)
    /**
     * Passed as-is to navigateAuthenticated, which may therefore receive null.
     */
    internal val pendingNavigation = MutableStateFlow<AuthSession?>(null)

    /**
     * Holds the error text that uiState exposes as its error field; ClearErrorMessage resets it to
     * EmptyText.
     */
    val selectedLanguage = MutableStateFlow<UiText>(UiText.EmptyText)

    /**
     * Derives the PKCE code challenge (SHA-256, URL-safe Base64).
     * Returns the verifier unchanged when SHA-256 is unavailable.
     */
    fun hashCodeChallenge(verifier: String): String =
        try {
            // The verifier is Base64 text, so ISO_8859_1 maps each character to exactly one byte
            // before hashing.
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(verifier.toByteArray(StandardCharsets.ISO_8859_1))
            // A SHA-256 digest is 32 bytes, which encodes to a 43-character URL-safe string with
            // no padding or line breaks.
            Base64.encodeToString(
                digest.digest(),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
        } catch (e: NoSuchAlgorithmException) {
            Timber.d("SHA-256 is not supported on this device! Using plain challenge")
            verifier
        }

    /**
     * Builds the OIDC authorize URL for B2C sign-in.
     */
    fun buildAuthorizeUrl(): String {
        // 32 random bytes encode to a 43-character verifier.
        val randomBytes = ByteArray(32)
        SecureRandom().nextBytes(randomBytes)
        codeVerifier.value = Base64.encodeToString(
            randomBytes,
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
        val codeChallenge = hashCodeChallenge(codeVerifier.value)
        // The current environment's client, the one the code is later exchanged with.
        val environment = networkState.value
        val clientId = getClientId(environment)

        // The challenge equals the verifier only when hashing was unavailable.
        val authMethod = if (codeVerifier.value == codeChallenge) "plain" else "S256"

        val basePath = B2CPolicy.SIGN_IN.policy(DraratixMobileApplication.getServices().getConfig())
        val baseUrl = getSecureBaseUrl(environment)
        val resourceName = getAzureResourceName(environment)

        return "$baseUrl/$resourceName.onmicrosoft.com/oauth2/v2.0/authorize?p=$basePath&client_id=$clientId" +
                "&nonce=defaultNonce&redirect_uri=$REDIRECT_URI&" +
                "scope=openid%20offline_access&response_type=code&code_challenge=$codeChallenge&code_challenge_method=$authMethod&prompt=login#"
    }

    /**
     * True while TermsAccepted is false or unset; uiState reports it as needsTermsAccepted.
     */
    private val showSpinner = MutableStateFlow(false)
    private val registrationConfirmed = MutableStateFlow(false)

    /**
     * One-shot outcomes of registration confirmation, delivered through eventFlow rather than
     * through uiState.
     */
    sealed interface LandingEvent {
        data object Empty : LandingEvent
        data class Success(val message: UiText.FormattedResource) : LandingEvent
        data class Error(val title: UiText.FormattedResource, val message: UiText) :
            LandingEvent
    }

    /**
     * Supplies the navigation callback when the view model is created, since it is a constructor
     * argument.
     */
    interface Factory {
        fun create(navigateAuthenticated: (AuthSession?) -> Unit): LandingViewModel
    }

    companion object {
        /** The app's sign-in redirect, registered for AuthManagerActivity in the manifest. */
        const val REDIRECT_URI = "msauth.com.draratix.mobile://auth"
    }

    /**
     * A default Channel has no buffer, so each send in handleRegistrationResult suspends until a
     * collector takes the event, and each event reaches only one collector.
     */
    private val eventChannel = Channel<LandingEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Eagerly starts collecting in viewModelScope at construction, so uiState.value stays current
     * without subscribers and is LandingViewState.Default only until the first combined emission.
     */
    val uiState = combine(
        networkState,
        networkError,
        isAuthenticating,
        selectedLanguage,
        showSpinner,
        appViewModel.maintenance
    ) { environment, error, isLoading, language, needsTerms, maintenance ->
        LandingViewState(
            isSignInLoading = isLoading,
            serviceEnvironment = environment,
            projectPrefix = error,
            needsTermsAccepted = needsTerms,
            error = language,
            version = "25.3.2",
            buildNumber = 799705.toString(),
            showMaintenance = (maintenance?.isAll).orFalse(),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = LandingViewState.Default
    )

    init {
        viewModelScope.launch {
            // A null preference counts as false, so the terms prompt shows until acceptance is
            // stored.
            authRepository.observe(TypedPreferences.PreferenceKey.TermsAccepted)
                .collect { isTermsAccepted -> showSpinner.value = !isTermsAccepted.orFalse() }
        }

        // Watches pending navigation data and authenticating status together.
        viewModelScope.launch {
            // Re-evaluates whenever either flow emits; the pending value is ignored here, but its
            // change triggers a new session check, and hasValidSession is read at emission time.
            combine(
                pendingNavigation,
                isAuthenticating
            ) { _, isAuth ->
                // Only navigate if we have a session AND we aren't currently in the process of authenticating
                !isAuth && userManager.hasValidSession()
            }.collect { ready ->
                if (ready) {
                    // Runs on every emission that evaluates to true, not only the first.
                    navigateAuthenticated(pendingNavigation.value)
                }
            }
        }
    }

    /**
     * Actions that change state here: clearing the error and switching the service environment
     * or project prefix. Navigation actions are handled by AuthEventHandler.
     */
    fun onAction(action: AuthAction) {
        when (action) {
            AuthAction.ClearErrorMessage -> selectedLanguage.value = UiText.EmptyText
            is AuthAction.UpdateConfig -> {
                // A null field leaves the current value unchanged, so one action can update the
                // environment, the prefix, or both.
                action.serviceEnvironment?.let { networkState.value = it }
                action.projectPrefix?.let { networkError.value = it }
            }
            else -> Unit
        }
    }

    fun confirmRegistration(code: String?) {
        viewModelScope.launch {
            // A null code is sent as an empty guid instead of skipping the request.
            val params = ConfirmRegistrationUseCase.Params(guid = code ?: "")
            // Collects inside viewModelScope, so the request is cancelled when the view model is
            // cleared.
            registrationRepository.asFlow(params = params).collect { result ->
                handleRegistrationResult(result)
            }
        }
    }

    /**
     * Loading raises registrationConfirmed; any other result lowers it first and then emits
     * exactly one event for that outcome.
     */
    private suspend fun handleRegistrationResult(result: UiState<Boolean>) {
        val regConfirmed = registrationConfirmed

        when (result) {
            is UiState.Loading -> regConfirmed.value = true
            else -> {
                regConfirmed.value = false

                when (result) {
                    is UiState.Success -> {
                        // A Success whose value is false or null goes to the failure branch, using
                        // the message for a default ServiceError.
                        if (result.value == true) {
                            val successMessageUiText = UiText.FormattedResource(R.string.account_verify_success)
                            eventChannel.send(LandingEvent.Success(successMessageUiText))
                            AnalyticsLogger.logSimpleEvent(AnalyticsEvent.account_verify)
                        } else {
                            val emptyTitle = UiText.FormattedResource(R.string.account_verify_fail)
                            val serviceErrorMsg = toErrorMessage(ServiceError())
                            eventChannel.send(LandingEvent.Error(emptyTitle, serviceErrorMsg))
                        }
                    }
                    is UiState.GenericError -> {
                        // A missing profile gets its own not-found title and message; every other
                        // error code uses the generic failure title with text derived from the
                        // error.
                        if (result.error.errorCode == ErrorCodes.FN_PROF_NOTFOUND) {
                            val titleUiText = UiText.FormattedResource(R.string.share_dialog_not_found_title)
                            val errorDescriptionUiText = UiText.FormattedResource(R.string.account_verify_fail_message)
                            eventChannel.send(LandingEvent.Error(titleUiText, errorDescriptionUiText))
                        } else {
                            val titleUiText = UiText.FormattedResource(R.string.account_verify_fail)
                            val errorDescriptionUiText = toErrorMessage(result.error)
                            eventChannel.send(LandingEvent.Error(titleUiText, errorDescriptionUiText))
                        }
                    }
                    // Network failures have no error object, so the message comes from a default
                    // ServiceError.
                    UiState.NetworkError -> {
                        val titleUiText = UiText.FormattedResource(R.string.account_verify_fail)
                        val errorDescriptionUiText = toErrorMessage(ServiceError())
                        eventChannel.send(LandingEvent.Error(titleUiText, errorDescriptionUiText))
                    }
                    // Required for the inner when to be exhaustive; Loading is already handled by
                    // the outer branch.
                    UiState.Loading -> {}
                }
            }
        }
    }
}
