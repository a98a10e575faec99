/*
 * Holds everything the debug sheet shows, and every field has a default, so the state is usable
 * before any setting has been read.
 */
package app.dashboard.ui

import androidx.compose.ui.state.ToggleableState
import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment
import app.settings.EnvironmentConfig.alertTypes
import app.settings3.FeaturesManager
import billing.AccountDetailsOptions.BillingState
import maintenance.MaintenanceOverrides

data class DebugSheetViewState(
    val isAuthenticated: Boolean = false,
    val serviceEnvironment: ServiceEnvironment = ServiceEnvironment.STAGE,
    val projectPrefix: ProjectPrefix = ProjectPrefix.NONE,
    val serviceEnvironmentOptions: List<ServiceEnvironment> = listOf(
      ServiceEnvironment.DEV,
      ServiceEnvironment.TEST,
      ServiceEnvironment.STAGE,
    ),
    val projectPrefixOptions: List<ProjectPrefix> = alertTypes,
    val isMaintenanceOverridden: Boolean = false,
    val maintenanceOverrides: MaintenanceOverrides = MaintenanceOverrides(),
    val featureFlags: Map<FeaturesManager.FeatureKey<Boolean>, ToggleableState?> = emptyMap(),
    val billingState: BillingState? = null,
) {
    companion object {
        /**
         * Used as the initial value of the view model's state, so the sheet first shows STAGE, no
         * project prefix, no authentication and no feature flags.
         */
        val EMPTY = DebugSheetViewState()
    }
}
