/*
 * Fetches the service configuration's feature flags from the repository and files each API field
 * under the app's matching FeatureKey. The method suspends while the repository call runs. A
 * caller can tell a failed call from a successful reply that carried no flags, because the first
 * comes back as null and the second as an empty map.
 */
package app.mapper

import app.billing2.ServiceConfigRepository
import app.settings3.FeaturesManager.FeatureKey
import result.Result

/** Maps the API's feature flags onto the app's flag keys. */
class Mapper(private val repository: ServiceConfigRepository) {
    /** The flags of the API, each with its value (null when the API leaves it out); null when the call failed. */
    suspend fun featureFlags(): Map<FeatureKey<*>, Any?>? {
        val result = repository.getFeatureFlags()
        // Every result that is not a Success, whatever its subtype, ends here, before any value is
        // read.
        if (result !is Result.Success) return null
        // A success without a value still counts as a reply: it gives an empty map, not null, so
        // no key is present at all.
        val flags = result.value ?: return emptyMap()
        // Each key goes in even when its field is null, so a null value marks a flag the reply
        // left out, unlike the empty map above, which holds no key; the keys are distinct, so no
        // entry overwrites another.
        return mapOf(
            FeatureKey.OutageMapUrl to flags.outageMapURL,
            FeatureKey.StreetlightMapUrl to flags.streetlightMapURL,
            FeatureKey.BillingVideoUrl to flags.billingVideoURL,
            FeatureKey.EbillCommercialUrl to flags.ebillCommercialURL,
            FeatureKey.PaymentusSurchargePercent to flags.paymentusSurchargePercent,
            FeatureKey.HasDefaultAccount to flags.hasDefaultAccount,
            FeatureKey.HasForgotPasswordLink to flags.hasForgotPasswordLink,
            FeatureKey.HasPaymentProgramAds to flags.hasPaymentProgramAds,
            FeatureKey.HasAgentisWidgets to flags.hasAgentisWidgets,
            FeatureKey.HasAuthenticatedIsum to flags.hasAuthenticatedIsum,
            FeatureKey.HasUnauthenticatedIsum to flags.hasUnauthenticatedIsum,
            FeatureKey.HasAssistanceEnrollment to flags.hasAssistanceEnrollment,
            FeatureKey.IsLowPaymentAllowed to flags.isLowPaymentAllowed,
            FeatureKey.HasAssistanceFinder to flags.hasAssistanceFinder,
            FeatureKey.AgentisElectricUsageWidget to flags.isAgentisElectricUsageWidget,
            FeatureKey.AgentisGasUsageWidget to flags.isAgentisGasUsageWidget,
            FeatureKey.AgentisElectricCompareBillsWidget to flags.isAgentisElectricCompareBillsWidget,
            FeatureKey.AgentisGasCompareBillsWidget to flags.isAgentisGasCompareBillsWidget,
            FeatureKey.AgentisElectricTipsWidget to flags.isAgentisElectricTipsWidget,
            FeatureKey.AgentisGasTipsWidget to flags.isAgentisGasTipsWidget,
            FeatureKey.AgentisProjectedUsageWidget to flags.isAgentisProjectedUsageWidget,
            FeatureKey.IsAceAmi to flags.isAceAmi,
            FeatureKey.IsAnonOutageGlobal to flags.isAnonOutageGlobal,
            FeatureKey.DeclarativeAutopay to flags.isDeclarativeAutopay,
            FeatureKey.DeclarativePaperlessBilling to flags.isDeclarativePaperlessBilling,
            FeatureKey.DeclarativePayments to flags.isDeclarativePayments,
            FeatureKey.DeclarativeWallet to flags.isDeclarativeWallet,
            FeatureKey.PaymentDynamicMessaging to flags.isPaymentDynamicMessaging,
        )
    }
}
