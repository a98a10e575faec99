/*
 * Renders an outage status screen from a view model's state and turns user taps into navigation
 * callbacks. OutageRoute collects the state and maps each HomeAction to one of three
 * caller-supplied lambdas. OutageContent reads only the view state passed in, plus a local flag
 * for a details dialog. With no outage status it shows a lone error text. Otherwise it shows a
 * header, an embedded Android status view, power-status lines, an optional restoration estimate,
 * and rows that send HomeAction values back up to the route.
 */
package app.outage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.draratix.mobile.R
import app.bridge.AppScreen
import app.bridge.ButtonSize
import app.bridge.ClickableLinkText
import app.bridge.NavigationChevron
import app.bridge.NavigationListItem
import app.bridge.OutageHeaderBar
import app.bridge.PrimaryPillButton
import app.textfield.currentDensity
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale
import app.util.combine.DateFormats2

/**
 * The default viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
 * callers usually pass only the lambdas. collectAsStateWithLifecycle stops collecting while the
 * lifecycle is below STARTED.
 */
@Composable
fun OutageRoute(
    navigateUp: () -> Unit,
    navigateReport: () -> Unit,
    navigateMap: () -> Unit,
    viewModel: CydeFenStatusViewModel = viewModel(),
) {

    // state collection
    val state by viewModel.state.collectAsStateWithLifecycle()

    AppTheme {
        // Every HomeAction is a navigation, handled by the caller's lambdas.
        OutageContent(
            viewState = state,
            actions = { action ->
                when (action) {
                    // NavigateUp comes from the header bar's click, while ReportOutage and
                    // ViewOutageMap come from the two list rows in OutageContent.
                    HomeAction.NavigateUp -> navigateUp()
                    HomeAction.ReportOutage -> navigateReport()
                    HomeAction.ViewOutageMap -> navigateMap()
                }
            }
        )
    }
}

/**
 * Takes the whole view state and a single action sink, so it depends on no view model and can be
 * driven by any state value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutageContent(
    viewState: CydeFenStatusViewState,
    actions: (HomeAction) -> Unit
) {

    // Held with remember, so it survives recomposition but not a configuration change: rotating
    // the device closes an open dialog.
    var showDetails by remember {
        mutableStateOf(false)
    }

    AppScreen(
        topBar = { scrollBehavior ->
            OutageHeaderBar.renderTitledHeader(
                title = stringResource(R.string.outage_status_screen_title),
                onClick = { actions(HomeAction.NavigateUp) },
                scrollBehavior = scrollBehavior,
            )
        },
        bottomBar = {},
        footer = {
            if (showDetails) {
                // Both ways to close, an outside tap or back, and the OK button, clear
                // showDetails; nothing else resets it. The text falls back to a fixed English
                // message when the chain yields no details.
                AlertDialog(
                    onDismissRequest = { showDetails = false },
                    confirmButton = {
                        TextButton(onClick = { showDetails = false }) {
                            Text(stringResource(R.string.ok))
                        }
                    },
                    text = {
                        Text(viewState.outageStatus?.details ?: "No details available at this time.")
                    }
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        // Copying the status into a local lets the null check below smart-cast outage to non-null
        // for the rest of the branch.
        val outage = viewState.outageStatus

        if (outage == null) {
            // With a null status only this text appears, with no dialog button or navigation rows,
            // so the header's back action is the only way out.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
            ) {
                Text("Error loading")
            }
        } else {
            // Header with the outage name and address
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = currentDensity().medium, vertical = currentDensity().small)
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
                verticalAlignment = Alignment.Top,
            ) {
                // The visible text wraps the name in a resource string, but the semantics override
                // gives only the raw name. The merged Row reads both descriptions as one node.
                Text(
                    stringResource(R.string.outage_status, outage.name),
                    modifier = Modifier.semantics {
                        contentDescription = viewState.outageStatus?.name.orEmpty()
                    },
                    style = TypographyScale.statusTitle,
                )
                // "..." is always appended to the visible address, however short it is, while the
                // accessibility description uses the bare address.
                Text(
                    outage.address + "...",
                    modifier = Modifier.semantics {
                        contentDescription = viewState.outageStatus?.address.orEmpty()
                    },
                    style = TypographyScale.statusAddress,
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // AndroidView calls the factory only when the view is first created, so the status
                // view is built from the viewState at that moment. Keying on viewState rebuilds it
                // whenever the state changes.
                key(viewState) {
                    // There is no update lambda, so state changes reach this view only through the
                    // key rebuild. For example, justReported turning true creates a new view.
                    AndroidView(
                        factory = { context -> createStatusView(context, viewState) },
                        modifier = Modifier.padding(top = currentDensity().extraLarge),
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(top = currentDensity().large)
                        .semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // report_thanks shows only when the outage is unresolved and was just
                    // reported. isResolved=false with justReported=true gives report_thanks.
                    // isResolved=true with justReported=true gives power_on, as does every other
                    // combination.
                    Text(
                        stringResource(
                            if (!outage.isResolved && viewState.justReported) R.string.report_thanks else R.string.power_on
                        ),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Resolved wins over justReported: isResolved=true always gives power_is_on.
                    // Otherwise justReported picks between the reported and unreported strings.
                    Text(
                        stringResource(
                            if (outage.isResolved) R.string.power_is_on
                            else if (viewState.justReported) R.string.power_status_reported
                            else R.string.power_status_unreported
                        ),
                        modifier = Modifier.padding(top = currentDensity().small),
                        style = MaterialTheme.typography.headlineMedium,
                    )
                }
                // The block is gated by the showETR flag, not by whether an estimate exists. When
                // it shows with a null estimatedRestorationTime, the pending string appears
                // instead.
                if (viewState.showETR) {
                    Column(
                        modifier = Modifier
                            .padding(top = currentDensity().medium)
                            .semantics(mergeDescendants = true) {},
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            stringResource(R.string.restore_power_eta),
                            style = TypographyScale.etaLabel,
                        )
                        // The formatter is pinned to the zone from DateFormats2.getChicagoZone()
                        // instead of the device zone, so users elsewhere see that zone's clock
                        // time.
                        val restoreText = outage.estimatedRestorationTime?.format(
                            DateFormats2.OUTAGE_FORMAT.withZone(DateFormats2.getChicagoZone())
                        ) ?: stringResource(R.string.restore_power_pending)
                        Text(
                            restoreText,
                            style = TypographyScale.etaValue,
                        )
                    }
                }
                // This only opens the local dialog and sends no HomeAction to the caller.
                PrimaryPillButton(
                    onClick = { showDetails = true },
                    modifier = Modifier.padding(top = currentDensity().large, bottom = currentDensity().extraLarge),
                    size = ButtonSize.Medium,
                ) {
                    Text(stringResource(R.string.tap_to_view_outage_details))
                }
                HorizontalDivider()
                // The trailing content here depends on the view state through
                // ReportOutageTrailing, unlike the map row's fixed chevron.
                NavigationListItem(
                    headlineContent = { Text(stringResource(R.string.report_outage)) },
                    onClick = { actions(HomeAction.ReportOutage) },
                    trailingContent = { ReportOutageTrailing(viewState) },
                )
                NavigationListItem(
                    headlineContent = { Text(stringResource(R.string.view_outage_map)) },
                    onClick = { actions(HomeAction.ViewOutageMap) },
                    trailingContent = { NavigationChevron() },
                )
                HorizontalDivider()
                // It is read during composition because a CompositionLocal cannot be read inside
                // the click lambda that later uses it.
                val uriHandler = LocalUriHandler.current
                // Each link URL found in the resource text goes to the platform URI handler, which
                // opens it outside the app.
                ClickableLinkText(
                    text = stringResource(R.string.outage_info_link),
                    modifier = Modifier.padding(horizontal = currentDensity().medium, vertical = currentDensity().large),
                    style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurface),
                    onLinkClick = { url -> uriHandler.openUri(url) },
                )
            }
        }
    }
}
