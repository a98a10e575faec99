package passwordreset

import app.settings.EnvironmentConfig
import app.settings.ServiceEnvironment
import app.ui2.ListenableViewModel
import java.net.URLEncoder

/**
 * The password reset page: its URL for a sign-in policy, and whether the page ended in an error.
 */
class ForgotPasswordViewModel : ListenableViewModel() {

    /** Set when the page redirects with an error; the layout shows its error view then. */
    var errorVisible: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * The authorize page of [policy] that answers with an id token on the token-decoder redirect
     * (which the WebView client matches), pre-filled with [loginHint] when one is given. Like the
     * other authorize pages it uses the production tenant.
     */
    fun buildPageUrl(policy: String, loginHint: String?): String {
        val tenant = ServiceEnvironment.PRODUCTION
        val hint = loginHint?.let { "&login_hint=" + URLEncoder.encode(it, "UTF-8") } ?: ""
        return "${EnvironmentConfig.getSecureBaseUrl(tenant)}/" +
            "${EnvironmentConfig.getAzureResourceName(tenant)}.onmicrosoft.com/" +
            "oauth2/v2.0/authorize?p=$policy&client_id=${EnvironmentConfig.getClientId(tenant)}" +
            "&nonce=defaultNonce&redirect_uri=${URLEncoder.encode(TOKEN_REDIRECT, "UTF-8")}&scope=openid" +
            "&response_type=id_token&prompt=login$hint"
    }

    companion object {
        /** The token decoder page the web flows redirect to with "#id_token=" or "#error=". */
        const val TOKEN_REDIRECT = "https://jwt.ms"
    }
}
