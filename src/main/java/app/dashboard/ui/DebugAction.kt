/*
 * Each change the debug sheet can request is a small immutable data class here. The sheet's
 * callbacks wrap the user's choice in one and hand it to the view model's onAction.
 */
package app.dashboard.ui

import androidx.compose.ui.state.ToggleableState
import billing.AccountDetailsOptions
import maintenance.MaintenanceOverrides
import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment
import app.settings3.FeaturesManager.FeatureKey

/**
 * Changes requested from the debug sheet UI.
 */
sealed class DebugAction {
    data class UpdateMaintenanceState(val maintenance: MaintenanceOverrides) : DebugAction()
    data class UpdateMaintenanceOverride(val override: Boolean) : DebugAction()
    data class UpdateBillingState(
        val state: AccountDetailsOptions.BillingState?,
    ) : DebugAction()

    /**
     * ToggleableState has On, Off and Indeterminate, so a flag update carries three possible
     * states.
     */
    data class UpdateFeatureFlag(
        val feature: FeatureKey<Boolean>,
        val state: ToggleableState,
    ) : DebugAction()

    data class UpdateEnvironment(val env: ServiceEnvironment) : DebugAction()
    data class UpdateProject(val proj: ProjectPrefix) : DebugAction()
}
