/*
 * A base list item that builds policy page text from one string resource. It fills the resource's
 * arguments with production endpoint settings and the given policy name.
 */
package app.ui2

import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import util.compose.ComposeUtils
import app.settings.EnvironmentConfig
import app.settings.ServiceEnvironment

abstract class BasePolicyScreen : BaseListItem () {

    private val stringResources = DraratixMobileApplication.ApplicationAccessors.getServiceFactory().resourceProvider

    var isError: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(306))

    fun formatPolicyText(policyName: String, extra: String?): String {
        val alertTypes = EnvironmentConfig.alertTypes

        val environment = ServiceEnvironment.PRODUCTION
        // The argument order must match the resource's placeholders. A null extra becomes an empty
        // string.
        val formatArgs = arrayOf(
            EnvironmentConfig.getSecureBaseUrl(environment),
            EnvironmentConfig.getAzureResourceName(environment),
            policyName,
            EnvironmentConfig.getClientId(environment),
            extra.orEmpty(),
        )
        return stringResources.getString(R.string.policy_page, *formatArgs)
    }
}
