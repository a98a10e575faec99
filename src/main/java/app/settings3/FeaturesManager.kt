/*
 * Stores remote feature flags in the preference store through dataStoreManager and reads them back
 * as flows. Each FeatureKey object ties a stored name to its value type, so observe yields
 * Flow<String?> or Flow<Boolean?> to match. fetch writes every non-null flag that mapper returns,
 * and setFeature writes or removes single Boolean flags. Both write the same entries, so whichever
 * runs last wins. Once a fetch has succeeded, later calls reach mapper only when forced.
 */
package app.settings3

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.mapper.Mapper
import kotlinx.coroutines.flow.Flow

/**
 * The remote feature flags, kept in the settings store: [fetch] copies the API's flags into it,
 * the debug sheet can set or clear single flags, and readers observe them.
 */
class FeaturesManager(private val dataStoreManager: DataStoreManager, private val mapper: Mapper) {
    @Volatile
    private var fetched = false

    /**
     * The string in each object is the name its value is stored under. Renaming an object keeps
     * the stored data, but changing the string makes observe emit null for that flag until
     * something writes the new name. T fixes what observe emits for the key and what setData
     * writes under it.
     */
    sealed class FeatureKey<T>(val key: Preferences.Key<T>) {
        /**
         * The five URL and percent flags are String keys, so the surcharge percent is stored as
         * text. setFeature takes Boolean keys only and cannot set or clear any of these.
         */
        data object OutageMapUrl : FeatureKey<String>(stringPreferencesKey("FF_OUTAGE_MAP_URL"))
        data object StreetlightMapUrl : FeatureKey<String>(stringPreferencesKey("FF_STREETLIGHT_MAP_URL"))
        data object BillingVideoUrl : FeatureKey<String>(stringPreferencesKey("FF_BILLING_VIDEO_URL"))
        data object EbillCommercialUrl : FeatureKey<String>(stringPreferencesKey("FF_EBILL_COMMERCIAL_URL"))
        data object PaymentusSurchargePercent : FeatureKey<String>(stringPreferencesKey("FF_PAYMENTUS_SURCHARGE_PERCENT"))
        /**
         * From here on every key holds a Boolean. A null from observe means the flag was never
         * written or was cleared, which a reader can tell apart from false.
         */
        data object HasDefaultAccount : FeatureKey<Boolean>(booleanPreferencesKey("FF_HAS_DEFAULT_ACCOUNT"))
        data object HasPaymentProgramAds : FeatureKey<Boolean>(booleanPreferencesKey("FF_HAS_PAYMENT_PROGRAM_ADS"))
        data object HasForgotPasswordLink : FeatureKey<Boolean>(booleanPreferencesKey("FF_HAS_FORGOT_PASSWORD_LINK"))
        data object HasAgentisWidgets : FeatureKey<Boolean>(booleanPreferencesKey("FF_HAS_AGENTIS_WIDGETS"))
        data object HasAuthenticatedIsum : FeatureKey<Boolean>(booleanPreferencesKey("FF_HAS_AUTHENTICATED_ISUM"))
        data object HasUnauthenticatedIsum : FeatureKey<Boolean>(booleanPreferencesKey("FF_HAS_UNAUTHENTICATED_ISUM"))
        data object HasAssistanceEnrollment : FeatureKey<Boolean>(booleanPreferencesKey("FF_HAS_ASSISTANCE_ENROLLMENT"))
        data object IsLowPaymentAllowed : FeatureKey<Boolean>(booleanPreferencesKey("FF_IS_LOW_PAYMENT_ALLOWED"))
        data object HasAssistanceFinder : FeatureKey<Boolean>(booleanPreferencesKey("FF_HAS_ASSISTANCE_FINDER"))
        data object IsAceAmi : FeatureKey<Boolean>(booleanPreferencesKey("FF_IS_ACE_AMI"))
        data object IsAnonOutageGlobal : FeatureKey<Boolean>(booleanPreferencesKey("FF_IS_ANON_OUTAGE_GLOBAL"))
        data object DeclarativeAutopay : FeatureKey<Boolean>(booleanPreferencesKey("FF_DECLARATIVE_AUTOPAY"))
        data object DeclarativePaperlessBilling : FeatureKey<Boolean>(booleanPreferencesKey("FF_DECLARATIVE_PAPERLESS_BILLING"))
        data object DeclarativePayments : FeatureKey<Boolean>(booleanPreferencesKey("FF_DECLARATIVE_PAYMENTS"))
        data object DeclarativeWallet : FeatureKey<Boolean>(booleanPreferencesKey("FF_DECLARATIVE_WALLET"))
        data object PaymentDynamicMessaging : FeatureKey<Boolean>(booleanPreferencesKey("FF_PAYMENT_DYNAMIC_MESSAGING"))
        data object AgentisElectricUsageWidget : FeatureKey<Boolean>(booleanPreferencesKey("FF_AGENTIS_ELECTRIC_USAGE_WIDGET"))
        data object AgentisGasUsageWidget : FeatureKey<Boolean>(booleanPreferencesKey("FF_AGENTIS_GAS_USAGE_WIDGET"))
        data object AgentisElectricCompareBillsWidget : FeatureKey<Boolean>(booleanPreferencesKey("FF_AGENTIS_ELECTRIC_COMPARE_BILLS_WIDGET"))
        data object AgentisGasCompareBillsWidget : FeatureKey<Boolean>(booleanPreferencesKey("FF_AGENTIS_GAS_COMPARE_BILLS_WIDGET"))
        data object AgentisElectricTipsWidget : FeatureKey<Boolean>(booleanPreferencesKey("FF_AGENTIS_ELECTRIC_TIPS_WIDGET"))
        data object AgentisGasTipsWidget : FeatureKey<Boolean>(booleanPreferencesKey("FF_AGENTIS_GAS_TIPS_WIDGET"))
        data object AgentisProjectedUsageWidget : FeatureKey<Boolean>(booleanPreferencesKey("FF_AGENTIS_PROJECTED_USAGE_WIDGET"))
        data object CydeFenReport : FeatureKey<Boolean>(booleanPreferencesKey("FF_CYDEFEN_REPORT"))
        data object ShowErrorDialog : FeatureKey<Boolean>(booleanPreferencesKey("FF_SHOW_ERROR_DIALOG"))

        /** Flags the debug sheet offers for local testing. */
        data object Feature1 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_1"))
        data object Feature2 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_2"))
        data object Feature3 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_3"))
        data object Feature4 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_4"))
        data object Feature5 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_5"))
        data object Feature6 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_6"))
        data object Feature7 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_7"))
        data object Feature8 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_8"))
        data object Feature9 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_9"))
        data object Feature10 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_10"))
        data object Feature11 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_11"))
        data object Feature12 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_12"))
        data object Feature13 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_13"))
        data object Feature14 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_14"))
        data object Feature15 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_15"))
        data object Feature16 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_16"))
        data object Feature17 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_17"))
        data object Feature18 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_18"))
        data object Feature19 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_19"))
        data object Feature20 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_20"))
        data object Feature21 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_21"))
        data object Feature22 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_22"))
        data object Feature23 : FeatureKey<Boolean>(booleanPreferencesKey("FEATURE_23"))
    }

    /** Emits the flag's stored value, null while it is unset. */
    fun <T> observe(key: FeatureKey<T>): Flow<T?> = dataStoreManager.getData(key.key)

    /** Sets a flag; null clears it. */
    suspend fun setFeature(key: FeatureKey<Boolean>, value: Boolean?) {
        // Removing the entry, instead of writing false, returns the flag to unset, so observe
        // emits null for it as it did before any write.
        if (value == null) dataStoreManager.removeData(key.key) else dataStoreManager.setData(key.key, value)
    }

    /**
     * Copies the API's flags into the store. Without [force], only the first call of the process
     * fetches; a failed fetch leaves the stored flags as they were.
     */
    suspend fun fetch(force: Boolean) {
        // force skips this check. An unforced call after a successful fetch returns without
        // touching mapper or the store.
        if (fetched && !force) return
        // A null result ends the call here, with fetched still false and no stored flag changed.
        val flags = mapper.featureFlags() ?: return
        // This is set before the writes. If a setData call throws midway, the flags already
        // written stay and fetched remains true, so only a forced call fetches again.
        fetched = true
        for ((key, value) in flags) {
            // A null value leaves that key's stored entry as it was, whether it came from an
            // earlier fetch or from setFeature. A non-null value overwrites one set from the debug
            // sheet. Keys missing from the reply are left untouched too.
            if (value != null) {
                // The cast drops each key's own value type so one setData call serves String and
                // Boolean keys alike. Nothing here checks that a value matches its key's type.
                @Suppress("UNCHECKED_CAST")
                dataStoreManager.setData(key.key as Preferences.Key<Any>, value)
            }
        }
    }
}
