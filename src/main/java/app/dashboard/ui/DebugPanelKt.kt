/*
 * Builds a debug settings panel in Jetpack Compose. showModalSheet reads state from
 * DebugSheetViewModel and passes it, with callbacks, to showSettingsContent, which lists rows for
 * project, environment, features, billing and maintenance. Tapping a row sets one of several
 * saveable flags, and each flag, while true, composes its own bottom sheet built from the picker,
 * feature list, billing slider or maintenance functions below. These composables never change data
 * themselves: every edit goes out through a callback, which showModalSheet turns into a
 * DebugAction for the view model, and the new values return as parameters on the next
 * recomposition.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.dashboard.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.settings3.FeaturesManager.FeatureKey
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale
import androidx.compose.ui.state.ToggleableState
import billing.AccountDetailsOptions.BillingState
import components.SettingsItem
import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment
import maintenance.MaintenanceOverrides

/**
 * Shows one switch row per feature key. A tap reports the state the feature should move to, and
 * the caller must pass the updated map back before the switch changes.
 */
@Composable
public fun showFeatureList(
    modifier: Modifier = Modifier,
    features: Map<FeatureKey<Boolean>, ToggleableState?>,
    onFeatureChanged: (FeatureKey<Boolean>, ToggleableState) -> Unit
) {
    // The list keeps its scroll position in rememberLazyListState, so the position survives
    // recomposition but not removal of this composable.
    LazyColumn(
        modifier = modifier.padding(horizontal = AppTheme.spacing.large),
        state = rememberLazyListState()
    ) {
        // Rows follow the map's key iteration order. getValue cannot throw here because every key
        // comes from the same map.
        items(features.keys.toList()) { feature ->
            val isEnabled = features.getValue(feature) == ToggleableState.On
            // The switch has no change handler of its own, so the whole row handles the tap. The
            // toggle sends Off only when the state is On; Off, Indeterminate and null all send On.
            SettingsItem(
                trailingContent = { Switch(checked = isEnabled, onCheckedChange = null) },
                onClick = { onFeatureChanged(feature, if (isEnabled) ToggleableState.Off else ToggleableState.On) },
                headlineContent = { Text(text = feature.toString()) }
            )
        }
    }
}

/**
 * Hosts the settings content in a bottom sheet. It resolves its view model through Hilt by default
 * and wires each settings callback to a DebugAction submitted to that view model.
 */
@Composable
public fun showModalSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onSelect: ((String) -> Unit)? = null,
    viewModel: DebugSheetViewModel = hiltViewModel(),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface
) {
    // Collection follows the lifecycle, so updates pause while the owner is below the started
    // state. Each new state value recomposes the sheet content with fresh parameters.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Status bar padding keeps the sheet below the status bar. Tonal elevation is zero, so the
    // container keeps the given colour without an elevation tint.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = 0.dp
    ) {
        // onSelect is forwarded as onSubmit. When it is null, the build icon and its text-entry
        // sheet never appear.
        showSettingsContent(
            enabled = state.isAuthenticated,
            serviceEnvironment = state.serviceEnvironment,
            environmentOptions = state.serviceEnvironmentOptions,
            onEnvironmentChanged = { viewModel.submitAction(DebugAction.UpdateEnvironment(it)) },
            projectPrefix = state.projectPrefix,
            projectOptions = state.projectPrefixOptions,
            onProjectChanged = { viewModel.submitAction(DebugAction.UpdateProject(it)) },
            features = state.featureFlags,
            onFeatureChanged = { feature, flag -> viewModel.submitAction(DebugAction.UpdateFeatureFlag(feature, flag)) },
            billingState = state.billingState,
            onBillingStateChanged = { viewModel.submitAction(DebugAction.UpdateBillingState(it)) },
            overridden = state.isMaintenanceOverridden,
            onMaintenanceOverridden = { viewModel.submitAction(DebugAction.UpdateMaintenanceOverride(it)) },
            maintenanceState = state.maintenanceOverrides,
            onMaintenanceChanged = { viewModel.submitAction(DebugAction.UpdateMaintenanceState(it)) },
            onSubmit = onSelect
        )
    }
}

/**
 * Draws a header row and a column of settings rows, and owns the show/hide state of the sub-sheets
 * that those rows open. All data comes in through parameters and goes out through callbacks.
 */
@Composable
public fun ColumnScope.showSettingsContent(
    enabled: Boolean,
    serviceEnvironment: ServiceEnvironment,
    environmentOptions: List<ServiceEnvironment>,
    onEnvironmentChanged: (ServiceEnvironment) -> Unit,
    projectPrefix: ProjectPrefix,
    projectOptions: List<ProjectPrefix>,
    onProjectChanged: (ProjectPrefix) -> Unit,
    features: Map<FeatureKey<Boolean>, ToggleableState?>,
    onFeatureChanged: (FeatureKey<Boolean>, ToggleableState) -> Unit,
    billingState: BillingState?,
    onBillingStateChanged: (BillingState?) -> Unit,
    overridden: Boolean,
    onMaintenanceOverridden: (Boolean) -> Unit,
    maintenanceState: MaintenanceOverrides,
    onMaintenanceChanged: (MaintenanceOverrides) -> Unit,
    onSubmit: ((String) -> Unit)?
) {
    // rememberSaveable keeps each visibility flag across configuration changes, so an open
    // sub-sheet is shown again after, for example, a rotation.
    var isProjectSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isEnvironmentSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isMaintenanceSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isActionDialogVisible by rememberSaveable { mutableStateOf(false) }
    var isFeatureSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isBillingSheetVisible by rememberSaveable { mutableStateOf(false) }

    // Each sub-sheet is composed only while its flag is true, and its dismiss handler is the only
    // place the flag is cleared. Picking an option does not close the sheet.
    if (isProjectSheetVisible) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { isProjectSheetVisible = false },
            sheetState = sheetState,
            contentColor = MaterialTheme.colorScheme.onSurface
        ) {
            // Project prefixes are shown through showEnvironmentPicker, whose parameters are typed
            // as ProjectPrefix.
            showEnvironmentPicker(
                serviceEnvironment = projectPrefix,
                options = projectOptions,
                onSelect = onProjectChanged
            )
        }
    }
    // Environment options are listed inline, and the radio mark follows the serviceEnvironment
    // parameter. After a tap it moves only once the caller passes back the new environment.
    if (isEnvironmentSheetVisible) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { isEnvironmentSheetVisible = false },
            sheetState = sheetState,
            contentColor = MaterialTheme.colorScheme.onSurface
        ) {
            LazyColumn(state = rememberLazyListState()) {
                items(environmentOptions) { option ->
                    SettingsItem(
                        trailingContent = { RadioButton(selected = option == serviceEnvironment, onClick = null) },
                        onClick = { onEnvironmentChanged(option) },
                        headlineContent = { Text(text = option.toString()) }
                    )
                }
            }
        }
    }
    // The feature sheet reuses showFeatureList, so toggles go straight to onFeatureChanged.
    if (isFeatureSheetVisible) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { isFeatureSheetVisible = false },
            sheetState = sheetState,
            contentColor = MaterialTheme.colorScheme.onSurface
        ) {
            showFeatureList(features = features, onFeatureChanged = onFeatureChanged)
        }
    }
    if (isBillingSheetVisible) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { isBillingSheetVisible = false },
            sheetState = sheetState,
            contentColor = MaterialTheme.colorScheme.onSurface
        ) {
            showBillingStateSection(billingState = billingState, onChange = onBillingStateChanged)
        }
    }
    // Unlike the other sheets, this one passes no sheetState, so it uses the default state from
    // ModalBottomSheet, which does not skip the partially expanded position.
    if (isMaintenanceSheetVisible) {
        ModalBottomSheet(
            onDismissRequest = { isMaintenanceSheetVisible = false },
            contentColor = MaterialTheme.colorScheme.onSurface
        ) {
            showMaintenanceSection(maintenance = maintenanceState, onChange = onMaintenanceChanged)
        }
    }
    // The dialog needs both the flag and a non-null onSubmit. If onSubmit is null, the flag can
    // never be set, because the icon that sets it is not drawn.
    if (isActionDialogVisible && onSubmit != null) {
        showActionDialog(onDismiss = { isActionDialogVisible = false }, onAction = onSubmit)
    }

    // With SpaceBetween, the spacer sits at the start and the icon at the end. Without onSubmit,
    // only the spacer and the title remain, so the title is pushed to the end of the row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.spacing.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(24.dp))
        // The title text comes from a string resource referenced by its numeric id.
        Text(
            text = stringResource(2132018208),
            modifier = Modifier.padding(horizontal = AppTheme.spacing.small),
            style = TypographyScale.titleSmallBold
        )
        // The secondary colour is provided as the content colour, so the icon inside takes it
        // without setting a tint.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.secondary) {
            if (onSubmit != null) {
                IconButton(onClick = { isActionDialogVisible = true }) {
                    Icon(imageVector = Icons.Filled.Build, contentDescription = null)
                }
            }
        }
    }

    // The first four rows only open sub-sheets. The project and environment rows show the current
    // values through their toString.
    Column {
        SettingsItem(
            onClick = { isProjectSheetVisible = true },
            headlineContent = { Text(text = "Project: $projectPrefix") }
        )
        SettingsItem(
            onClick = { isEnvironmentSheetVisible = true },
            headlineContent = { Text(text = "Environment: $serviceEnvironment") }
        )
        SettingsItem(
            onClick = { isFeatureSheetVisible = true },
            headlineContent = { Text(text = "Features") }
        )
        SettingsItem(
            onClick = { isBillingSheetVisible = true },
            headlineContent = { Text(text = "Billing") }
        )
        // This switch flips the override flag through the callback. The rows below stay disabled
        // until the caller passes overridden back as true.
        SettingsItem(
            trailingContent = { Switch(checked = overridden, onCheckedChange = null) },
            onClick = { onMaintenanceOverridden(!overridden) },
            headlineContent = { Text(text = "Override maintenance") }
        )
        // Each maintenance toggle copies the whole MaintenanceOverrides with one field flipped and
        // sends the copy, so the other fields keep their current values.
        SettingsItem(
            trailingContent = { Switch(checked = maintenanceState.isAll, enabled = overridden, onCheckedChange = null) },
            enabled = overridden,
            onClick = { onMaintenanceChanged(maintenanceState.copy(isAll = !maintenanceState.isAll)) },
            headlineContent = { Text(text = "Global Maintenance") }
        )
        SettingsItem(
            trailingContent = { Switch(checked = maintenanceState.isStorm, enabled = overridden, onCheckedChange = null) },
            enabled = overridden,
            onClick = { onMaintenanceChanged(maintenanceState.copy(isStorm = !maintenanceState.isStorm)) },
            headlineContent = { Text(text = "Storm Mode") }
        )
        // The summary row prints the overrides through toString and opens the per-area sheet, but
        // only while the override is on.
        SettingsItem(
            enabled = overridden,
            onClick = { isMaintenanceSheetVisible = true },
            headlineContent = { Text(text = "Maintenance: $maintenanceState") }
        )
    }
}

/**
 * Lists the options as radio rows and reports the tapped option. The mark shows on the option
 * equal to serviceEnvironment, so no row is marked if that value is not in options.
 */
@Composable
public fun showEnvironmentPicker(
    modifier: Modifier = Modifier,
    serviceEnvironment: ProjectPrefix,
    options: List<ProjectPrefix>,
    onSelect: (ProjectPrefix) -> Unit
) {
    LazyColumn(modifier = modifier, state = rememberLazyListState()) {
        items(options) { option ->
            SettingsItem(
                trailingContent = { RadioButton(selected = option == serviceEnvironment, onClick = null) },
                onClick = { onSelect(option) },
                headlineContent = { Text(text = option.toString()) }
            )
        }
    }
}

/**
 * Four switch rows, one per maintenance area. Each tap sends a copy of the overrides with that
 * single area flipped. Unlike the summary rows, these rows do not check the override flag.
 */
@Composable
public fun showMaintenanceSection(
    modifier: Modifier = Modifier,
    maintenance: MaintenanceOverrides,
    onChange: (MaintenanceOverrides) -> Unit
) {
    // Each row reads its switch from the maintenance parameter, so the switch updates only when
    // the caller passes back the changed copy.
    Column(modifier = modifier) {
        SettingsItem(
            trailingContent = { Switch(checked = maintenance.isHome, onCheckedChange = null) },
            onClick = { onChange(maintenance.copy(isHome = !maintenance.isHome)) },
            headlineContent = { Text(text = "Home") }
        )
        SettingsItem(
            trailingContent = { Switch(checked = maintenance.isOutage, onCheckedChange = null) },
            onClick = { onChange(maintenance.copy(isOutage = !maintenance.isOutage)) },
            headlineContent = { Text(text = "Outage") }
        )
        SettingsItem(
            trailingContent = { Switch(checked = maintenance.isBill, onCheckedChange = null) },
            onClick = { onChange(maintenance.copy(isBill = !maintenance.isBill)) },
            headlineContent = { Text(text = "Bill") }
        )
        SettingsItem(
            trailingContent = { Switch(checked = maintenance.isPayment, onCheckedChange = null) },
            onClick = { onChange(maintenance.copy(isPayment = !maintenance.isPayment)) },
            headlineContent = { Text(text = "Payment") }
        )
    }
}

/**
 * Maps the optional billing state onto a slider. The caller supplies the state and gets each
 * change back through onChange.
 */
@Composable
public fun showBillingStateSection(
    billingState: BillingState?,
    onChange: (BillingState?) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = AppTheme.spacing.extraLarge, vertical = AppTheme.spacing.extraLarge),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
    ) {
        // The slider below has 7 interior stops over -1..7, so its values step by 1.0: -1, 0, 1,
        // …, 7. Any value below zero is sent as a null state, so the lowest stop clears billing
        // and the other eight each build a BillingState.
        Text(text = "Billing State", style = TypographyScale.titleSmallBold)
        // -1 stands for "no billing state"
        Slider(
            value = billingState?.id?.toFloat() ?: -1.0F,
            onValueChange = { level -> onChange(if (level < 0.0F) null else BillingState.fromValue(level.toInt())) },
            valueRange = -1.0F..7.0F,
            steps = 7
        )
        // When billingState changes, the label fades between the old and new text, and a null
        // state shows an empty label.
        Crossfade(targetState = billingState) { state ->
            Text(text = state?.toString() ?: "")
        }
    }
}

/**
 * Opens a bottom sheet with a text field and a Run button that hands the typed text to onAction.
 */
@Composable
public fun showActionDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onAction: (String) -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        // The text is held with plain remember, so it starts empty each time the sheet is composed
        // and is not restored after a configuration change.
        var input by remember { mutableStateOf("") }
        OutlinedTextField(value = input, onValueChange = { input = it })
        // Run passes the current text, even when it is empty, and does not call onDismiss, so the
        // sheet stays open until it is dismissed.
        Button(onClick = { onAction(input) }) {
            Text(text = "Run")
        }
    }
}
