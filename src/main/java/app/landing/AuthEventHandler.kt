/*
 * Routes each AuthAction from the landing screen. SignIn opens AuthManagerActivity with the view
 * model's authorize URL, unless the current view state shows maintenance, in which case onSignedIn
 * runs instead. ImpersonateUser starts a PKCE sign-in for the given username against the
 * production environment. Register and Skip go to the onDismiss and onError callbacks, and any
 * other action is handed to the view model. The code verifier stored here is the one redirectAuth
 * later sends along with the returned code.
 */
package app.landing

import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.config.BrandSource
import app.settings.B2CPolicy
import app.settings.EnvironmentConfig
import app.settings.ServiceEnvironment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.unauthenticated.root.AuthManagerActivity
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.security.SecureRandom

class AuthEventHandler(
    private val onSignedIn: Function0<Unit>,
    private val onDismiss: Function0<Unit>,
    private val onError: Function0<Unit>,
    private val viewModel: LandingViewModel,
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>,
    private val authState: State<LandingViewState>
) : Function1<AuthAction, Unit> {
    override fun invoke(action: AuthAction) {
        if (action is AuthAction.SignIn) {
            // authState is read when the action arrives, so the maintenance check uses the latest
            // view state.
            if (authState.value.showMaintenance) {
                onSignedIn()
                return
            }
            val intent = Intent(context, AuthManagerActivity::class.java).putExtra(
                "com.draratix.mobile.activity.auth_url",
                viewModel.buildAuthorizeUrl()
            )
            launcher.launch(intent)
        } else if (action is AuthAction.ImpersonateUser) {
            val intent = Intent(context, AuthManagerActivity::class.java)
            val username = action.username
            // PKCE: random code verifier and its challenge
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            // 32 random bytes encode to a 43-character URL-safe string with no padding or line
            // breaks.
            val code = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            viewModel.codeVerifier.value = code
            val challenge = viewModel.hashCodeChallenge(viewModel.codeVerifier.value)
            // If hashCodeChallenge returns the verifier unchanged, the challenge is sent as plain;
            // otherwise it is sent as S256.
            val method = if (viewModel.codeVerifier.value == challenge) "plain" else "S256"
            // The scope is already percent-encoded, and only the username is URL-encoded.
            // BrandSource.opco must be set, because the !! throws a NullPointerException when it
            // is null.
            val intent2 = intent
                .putExtra(
                    "com.draratix.mobile.activity.auth_url",
                    "${EnvironmentConfig.getSecureBaseUrl(ServiceEnvironment.PRODUCTION) + "/" + EnvironmentConfig.getAzureResourceName(ServiceEnvironment.PRODUCTION)}.onmicrosoft.com/oauth2/v2.0/authorize?p=${B2CPolicy.SIGN_IN.policy(DraratixMobileApplication.getServices().getConfig())}&client_id=${EnvironmentConfig.getClientId(ServiceEnvironment.PRODUCTION)}&redirect_uri=${LandingViewModel.REDIRECT_URI}&response_type=code&scope=${"openid%20" + "offline_access"}&code_challenge=$challenge&code_challenge_method=$method&nonce=defaultNonce&response_mode=query&domain_hint=ExampleCo&login_hint=" + URLEncoder.encode(username, "utf-8") + "&opco=" + BrandSource.opco!!.code + "&"
                )
            launcher.launch(intent2)
        } else if (action is AuthAction.Register) {
            onDismiss()
        } else if (action is AuthAction.Skip) {
            onError()
        } else {
            // Other actions run viewModel.onAction in a coroutine on viewModelScope, so invoke
            // returns at once.
            viewModel.viewModelScope.launch {
                viewModel.onAction(action)
            }
        }
    }
}
