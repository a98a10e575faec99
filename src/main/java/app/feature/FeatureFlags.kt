/*
 * Exposes remote feature flags as read-only properties backed by the shared FeaturesManager, taken
 * from the application instance. Each flag property delegates to Flag, which asks the repository
 * for the key's current value on every read and falls back to a built-in default when nothing is
 * emitted. fetchFeatureFlags refreshes the repository in the background, so values read afterwards
 * can differ from earlier ones. The application's appViewModel has to exist before this object is
 * first touched, because the repository is resolved while the object initializes.
 */
package app.feature

import app.settings.EnvironmentConfig
import app.settings.Opco
import app.settings3.FeaturesManager
import app.settings3.FeaturesManager.FeatureKey
import com.draratix.mobile.DraratixMobileApplication
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object FeatureFlags {
    private val repository: FeaturesManager =
        DraratixMobileApplication.getInstance().appViewModel.featureFlags
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope, so later fetchFeatureFlags
     * calls can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val outageMapURL: String by Flag(FeatureKey.OutageMapUrl, "")
    val streetlightMapURL: String by Flag(FeatureKey.StreetlightMapUrl, "")
    val billingVideoURL: String by Flag(FeatureKey.BillingVideoUrl, "")
    val ebillCommercialURL: String  by Flag(FeatureKey.EbillCommercialUrl, "")

    val hasDefaultAccount: Boolean by Flag(FeatureKey.HasDefaultAccount, false)
    val hasPaymentProgramAds: Boolean by Flag(FeatureKey.HasPaymentProgramAds, false)
    val hasForgotPasswordLink: Boolean by Flag(FeatureKey.HasForgotPasswordLink, false)
    val hasAgentisWidgets: Boolean by Flag(FeatureKey.HasAgentisWidgets, false)
    val hasAuthenticatedISUM: Boolean by Flag(FeatureKey.HasAuthenticatedIsum, false)
    val hasUnauthenticatedISUM: Boolean by Flag(FeatureKey.HasUnauthenticatedIsum, false)
    val hasAssistanceEnrollment: Boolean by Flag(FeatureKey.HasAssistanceEnrollment, false)
    val isLowPaymentAllowed: Boolean by Flag(FeatureKey.IsLowPaymentAllowed, false)

    val hasAssistanceFinder: Boolean  by Flag(FeatureKey.HasAssistanceFinder, false)
    val isACEAMI: Boolean  by Flag(FeatureKey.IsAceAmi, false)
    val isAnonOutageGlobal: Boolean by Flag(FeatureKey.IsAnonOutageGlobal, false)
    /**
     * Computed once when the object initializes, from the build's brand rather than from the
     * repository.
     */
    val isNonComEd: Boolean = EnvironmentConfig.currentBrand != Opco.COMED

    val paymentusSurchargePercent: String  by Flag(FeatureKey.PaymentusSurchargePercent, "2.6%")

    val declarativeAutopay: Boolean by Flag(FeatureKey.DeclarativeAutopay, false)
    /** The flags as the legacy Java screens ask for them. */
    @JvmField val instance: FeatureFlags = this
    /**
     * Returns the same value as declarativeAutopay, read through its Flag.
     */
    fun isAutoPayExpEnabled(): Boolean = declarativeAutopay
    val declarativePaperlessBilling: Boolean by Flag(FeatureKey.DeclarativePaperlessBilling, false)
    val declarativePayments: Boolean by Flag(FeatureKey.DeclarativePayments, false)
    val declarativeWallet: Boolean by Flag(FeatureKey.DeclarativeWallet, false)
    val paymentDynamicMessaging: Boolean by Flag(FeatureKey.PaymentDynamicMessaging, false)
    val isAgentisElectricUsageWidget: Boolean by Flag(FeatureKey.AgentisElectricUsageWidget, false)
    val isAgentisGasUsageWidget: Boolean by Flag(FeatureKey.AgentisGasUsageWidget, false)
    val isAgentisElectricCompareBillsWidget: Boolean by Flag(FeatureKey.AgentisElectricCompareBillsWidget, false)
    val isAgentisGasCompareBillsWidget: Boolean by Flag(FeatureKey.AgentisGasCompareBillsWidget, false)
    val isAgentisElectricTipsWidget: Boolean by Flag(FeatureKey.AgentisElectricTipsWidget, false)
    val isAgentisGasTipsWidget: Boolean by Flag(FeatureKey.AgentisGasTipsWidget, false)
    val isAgentisProjectedUsageWidget: Boolean by Flag(FeatureKey.AgentisProjectedUsageWidget, false)


    /**
     * Returns at once; the fetch runs on an IO thread, and its result is seen only by flag reads
     * made after it completes.
     */
    fun fetchFeatureFlags() {
        scope.launch {
            repository.fetch(false)
        }
    }

    class Flag<T>(private val feature: FeatureKey<T>, private val default: T) {
        /**
         * Blocks the calling thread until the flow emits its first value or completes. A null
         * first value or an empty flow yields default; for example, OutageMapUrl with no value
         * gives an empty string.
         */
        operator fun getValue(thisRef: FeatureFlags, property: KProperty<*>): T =
            runBlocking { repository.observe(feature).firstOrNull() ?: default }
    }
}
