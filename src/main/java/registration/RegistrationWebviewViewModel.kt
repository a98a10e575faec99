package registration

import androidx.lifecycle.ViewModel
import app.settings.B2CPolicy
import app.settings.EnvironmentConfig
import app.settings.ServiceEnvironment
import com.draratix.mobile.DraratixMobileApplication
import java.net.URLEncoder

/**
 * The registration web step: the sign-up page for a registration token. Like the other authorize
 * pages it uses the production tenant; the page answers on the token-decoder redirect, which the
 * WebView client matches.
 */
class RegistrationWebviewViewModel : ViewModel() {

    /** The registration token of the customer, once it is loaded. */
    var registrationToken: String? = null

    fun pageUrl(token: String): String {
        val tenant = ServiceEnvironment.PRODUCTION
        val policy = B2CPolicy.REGISTER.policy(DraratixMobileApplication.getServices().getConfig())
        return "${EnvironmentConfig.getSecureBaseUrl(tenant)}/" +
            "${EnvironmentConfig.getAzureResourceName(tenant)}.onmicrosoft.com/" +
            "oauth2/v2.0/authorize?p=$policy&client_id=${EnvironmentConfig.getClientId(tenant)}" +
            "&nonce=defaultNonce&redirect_uri=${URLEncoder.encode("https://jwt.ms", "UTF-8")}&scope=openid" +
            "&response_type=id_token&prompt=login&id_token_hint=${URLEncoder.encode(token, "UTF-8")}"
    }
}
