package app.feature

import app.settings.B2CPolicy
import app.settings.EnvironmentConfig
import app.settings.ServiceEnvironment
import com.draratix.mobile.DraratixMobileApplication

// Builds the B2C authorize URL for the profile-edit policy against the production tenant.
fun buildAuthorizeUrl(): String {
    // The tenant is always production, but the policy id follows the current project prefix.
    val tenant = ServiceEnvironment.PRODUCTION
    val policyId = B2CPolicy.PROFILE_EDIT.policy(
        DraratixMobileApplication.getServices().getConfig()
    )
    // The nonce and redirect URI are fixed, and only an OpenID id token is requested.
    return "${EnvironmentConfig.getSecureBaseUrl(tenant)}/" +
            "${EnvironmentConfig.getAzureResourceName(tenant)}.onmicrosoft.com/" +
            "oauth2/v2.0/authorize?p=$policyId&client_id=${EnvironmentConfig.getClientId(tenant)}" +
            "&nonce=defaultNonce&redirect_uri=msauth.com.example.mobile://auth&scope=openid" +
            "&response_type=id_token"
}
