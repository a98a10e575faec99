/*
 * Builds the debug sheet's state by combining the network environment and locale flows, observed
 * preference flows and an in-memory map of feature-flag states into one StateFlow, and applies
 * user actions through submitAction. Environment and locale change when their flow values are
 * written directly. Maintenance and billing settings are written to preferences and come back
 * through the observed flows. Feature flags are read once at start-up into featureFlags, then on
 * each toggle they are updated both locally and in FeaturesManager.
 */
package app.dashboard.ui

import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.NetworkManager
import app.settings.ServiceEnvironment
import app.settings.EnvironmentConfig.alertTypes
import app.settings3.FeaturesManager
import app.settings3.SessionCache
import app.settings3.TypedPreferences
import app.util.combine.combine
import app.util.combine.orFalse
import billing.AccountDetailsOptions.BillingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import maintenance.MaintenanceOverrides

class DebugSheetViewModel(
    networkManager: NetworkManager,
    private val preferences: TypedPreferences,
    private val userManager: SessionCache,
    private val featuresManager: FeaturesManager,
) : ViewModel() {

    /**
     * Both this and projectPrefix are written through their value in submitAction, and each write
     * reaches state through combine.
     */
    private val serviceEnvironment = networkManager.environment
    private val projectPrefix = networkManager.locale
    private val isMaintenanceOverridden = preferences.observe(TypedPreferences.PreferenceKey.IsMaintenanceOverridden)
    /**
     * The override is stored as an Int id, and submitAction writes -1 when no billing state is
     * chosen. BillingState.fromValue turns the stored value back into the state that is shown.
     */
    private val billingStateFlow: Flow<Int?> =
        preferences.observe(TypedPreferences.PreferenceKey.BillingStateOverride)

    /**
     * Only these keys are read at start-up, so only they appear in the flag map at first. A key
     * not listed here gets an entry only once an UpdateFeatureFlag action names it.
     */
    private val featureKeys: List<FeaturesManager.FeatureKey<Boolean>> = listOf(
        FeaturesManager.FeatureKey.Feature1,
        FeaturesManager.FeatureKey.Feature2,
        FeaturesManager.FeatureKey.Feature3,
        FeaturesManager.FeatureKey.Feature4,
        FeaturesManager.FeatureKey.Feature5,
        FeaturesManager.FeatureKey.Feature6,
        FeaturesManager.FeatureKey.Feature7,
        FeaturesManager.FeatureKey.Feature8,
        FeaturesManager.FeatureKey.Feature9,
        FeaturesManager.FeatureKey.Feature10,
        FeaturesManager.FeatureKey.Feature11,
        FeaturesManager.FeatureKey.Feature12,
        FeaturesManager.FeatureKey.Feature13,
        FeaturesManager.FeatureKey.Feature14,
        FeaturesManager.FeatureKey.Feature15,
        FeaturesManager.FeatureKey.Feature16,
        FeaturesManager.FeatureKey.Feature17,
        FeaturesManager.FeatureKey.Feature18,
        FeaturesManager.FeatureKey.Feature19,
        FeaturesManager.FeatureKey.Feature20,
        FeaturesManager.FeatureKey.Feature21,
        FeaturesManager.FeatureKey.Feature22,
        FeaturesManager.FeatureKey.Feature23,
    )

    /**
     * Starts empty, so state shows no flags until the init coroutine has read every key.
     */
    private val featureFlags: MutableStateFlow<Map<FeaturesManager.FeatureKey<Boolean>, ToggleableState?>> =
        MutableStateFlow(emptyMap())

    /**
     * isAuthenticated is read from the session cache only when one of the six flows emits, so a
     * login or logout on its own does not refresh it. WhileSubscribed(5_000) keeps the upstream
     * running for five seconds after the last collector leaves, so a short gap such as a
     * configuration change does not restart it.
     */
    val state: StateFlow<DebugSheetViewState> = combine(
        serviceEnvironment,
        projectPrefix,
        isMaintenanceOverridden,
        OverridesFlow(preferences.observe(TypedPreferences.PreferenceKey.MaintenanceOverrides).distinctUntilChanged()),
        featureFlags,
        billingStateFlow,
    ) { service, locale, isOverridden, overrides, flagsValue, billingValue ->
        DebugSheetViewState(
            isAuthenticated = userManager.hasValidSession(),
            serviceEnvironment = service,
            projectPrefix = locale,
            serviceEnvironmentOptions = listOf(
                ServiceEnvironment.DEV,
                ServiceEnvironment.TEST,
                ServiceEnvironment.STAGE
            ),
            projectPrefixOptions = alertTypes,
            isMaintenanceOverridden = isOverridden.orFalse(),
            maintenanceOverrides = overrides ?: MaintenanceOverrides(),
            featureFlags = flagsValue,
            billingState = BillingState.fromValue(billingValue),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = DebugSheetViewState.EMPTY
    )

    init {
        // Reads the current value of every feature flag once; an unset flag shows as indeterminate.
        viewModelScope.launch {
            // first() suspends until each feature flow emits, and the keys are read one after
            // another. The map is published in a single assignment, so the sheet never shows a
            // partial set.
            val initialFlags = featureKeys.associateWith { key ->
                when (featuresManager.observe(key).first()) {
                    true -> ToggleableState.On
                    false -> ToggleableState.Off
                    null -> ToggleableState.Indeterminate
                }
            }
            featureFlags.value = initialFlags
        }
    }

    /**
     * Each action runs in its own coroutine in viewModelScope, so the call returns at once and the
     * work is cancelled with the ViewModel.
     */
    fun submitAction(action: DebugAction) {
        viewModelScope.launch {
            when (action) {
                is DebugAction.UpdateEnvironment -> serviceEnvironment.value = action.env
                is DebugAction.UpdateProject -> projectPrefix.value = action.proj
                is DebugAction.UpdateMaintenanceOverride -> preferences.put(
                    TypedPreferences.PreferenceKey.IsMaintenanceOverridden, action.override
                )

                is DebugAction.UpdateMaintenanceState -> preferences.put(
                    TypedPreferences.PreferenceKey.MaintenanceOverrides,
                    Json.encodeToString(MaintenanceOverrides.serializer(), action.maintenance)
                )

                is DebugAction.UpdateFeatureFlag -> {
                    // A new map is built and assigned instead of changing the current one, because
                    // MutableStateFlow only emits when the new value is unequal to the old one.
                    val current = featureFlags.value.toMutableMap()
                    current[action.feature] = action.state
                    featureFlags.value = current
                    // Uses the same mapping as init, so a setting survives a restart. For example,
                    // Indeterminate on Feature3 stores null, and the next start-up reads null back
                    // as Indeterminate.
                    val value = when (action.state) {
                        ToggleableState.On -> true
                        ToggleableState.Off -> false
                        ToggleableState.Indeterminate -> null
                    }
                    featuresManager.setFeature(action.feature, value)
                }

                is DebugAction.UpdateBillingState -> preferences.put(
                    TypedPreferences.PreferenceKey.BillingStateOverride,
                    action.state?.id ?: -1
                )
            }
        }
    }

    // Decodes the stored JSON string into maintenance overrides, passing null through.
    private class OverridesFlow(private val upstream: Flow<String?>) : Flow<MaintenanceOverrides?> {
        /**
         * Each upstream string gives exactly one downstream emission. The distinctUntilChanged
         * applied upstream means an unchanged string is not decoded again.
         */
        override suspend fun collect(collector: FlowCollector<MaintenanceOverrides?>) {
            upstream.collect { value ->
                collector.emit(
                    value?.let {
                        // Malformed JSON, or JSON that no longer matches the serializer, yields null,
                        // so the default overrides are shown.
                        try {
                            Json.decodeFromString(MaintenanceOverrides.serializer(), it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                )
            }
        }
    }
}
