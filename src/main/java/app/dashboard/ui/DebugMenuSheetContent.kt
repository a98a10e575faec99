package app.dashboard.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Content of the debug menu's modal bottom sheet.
 */
internal fun DebugMenuSheetContent(
    viewModel: DebugSheetViewModel,
    onImpersonate: ((String) -> Unit)?,
    uiState: MutableState<DebugUiState>,
): @Composable ColumnScope.() -> Unit = {
    showSettingsContent(
        isLoggedIn = uiState.value.isAuthenticated,
        serviceEnvironment = uiState.value.serviceEnvironment,
        serviceEnvironmentOptions = uiState.value.serviceEnvironmentOptions,
        onEnvironmentSelect = { viewModel.onAction(DebugAction.UpdateEnvironment(it)) },
        projectPrefix = uiState.value.projectPrefix,
        projectPrefixOptions = uiState.value.projectPrefixOptions,
        onProjectSelect = { viewModel.onAction(DebugAction.UpdateProject(it)) },
        featureFlags = uiState.value.featureFlags,
        onFeatureFlagUpdate = { feature, state ->
            viewModel.onAction(DebugAction.UpdateFeatureFlag(feature, state))
        },
        billingState = uiState.value.billingState,
        onBillingStateUpdate = { viewModel.onAction(DebugAction.UpdateBillingState(it)) },
        isMaintenanceOverridden = uiState.value.isMaintenanceOverridden,
        onOverrideToggle = { viewModel.onAction(DebugAction.UpdateMaintenanceOverride(it)) },
        maintenanceOverrides = uiState.value.maintenanceOverrides,
        onMaintenanceToggle = { viewModel.onAction(DebugAction.UpdateMaintenanceState(it)) },
        onImpersonate = onImpersonate,
    )
}
