/*
 * Two composables draw the guest menu. The one that takes a GuestViewModel collects its state and
 * passes it, with onEvent, to the stateless overload. That overload lays out a fixed order of
 * GuestRow entries inside AppScreen. Three rows depend on flags in GuestViewState, and the rest
 * are shown whatever the state. GuestRow draws either a text label or composable content, with a
 * divider below.
 */
package app.guest

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bridge.AppScreen
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale
import com.draratix.mobile.R

/**
 * The guest menu: what a visitor can do without signing in. Every row sends one
 * GuestNavigationEvent through [onEvent].
 */
@Composable
fun GuestScreen(
    viewModel: GuestViewModel,
    onEvent: (GuestNavigationEvent) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()
    // The activity draws edge to edge behind dark system bars while the guest menu shows.
    val activity = LocalContext.current as? ComponentActivity
    // The effect is keyed on the activity, so it runs on first composition and again only if the
    // activity changes. The cast gives null when the context is not a ComponentActivity.
    LaunchedEffect(activity) {
        guestEffectCoroutine(activity)
    }
    AppTheme {
        GuestScreen(viewState, onEvent)
    }
}

/**
 * This overload draws only what viewState says, so it can be shown with any state and no view
 * model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuestScreen(
    viewState: GuestViewState,
    onEvent: (GuestNavigationEvent) -> Unit,
) {
    // AppScreen hands its scroll behavior to the top bar, so the bar follows the content's
    // scrolling.
    AppScreen(
        topBar = { scrollBehavior ->
            TopAppBar(
                title = { Text(stringResource(R.string.guest_menu_title)) },
                navigationIcon = {
                    IconButton(onClick = { onEvent(GuestNavigationEvent.NavigateUp) }, content = navigationIconLambda)
                },
                scrollBehavior = scrollBehavior,
            )
        },
    ) {
        GuestRow(stringResource(R.string.guest_menu_sign_in)) { onEvent(GuestNavigationEvent.OpenSignIn) }
        GuestRow(stringResource(R.string.guest_menu_report_outage)) { onEvent(GuestNavigationEvent.OpenOutageReport) }
        GuestRow(stringResource(R.string.guest_menu_outage_status)) { onEvent(GuestNavigationEvent.OpenOutageStatus) }
        // GuestViewState starts with every flag false, so these rows stay absent until the view
        // model's background read sets them.
        if (viewState.showOutageMap) {
            GuestRow(stringResource(R.string.guest_menu_outage_map)) { onEvent(GuestNavigationEvent.OpenOutageMap) }
        }
        if (viewState.showStreetLight) {
            GuestRow(stringResource(R.string.guest_menu_streetlight)) { onEvent(GuestNavigationEvent.OpenOutageStreetLight) }
        }
        GuestRow(stringResource(R.string.guest_menu_start_service)) { onEvent(GuestNavigationEvent.OpenStartService) }
        GuestRow(stringResource(R.string.guest_menu_move_service)) { onEvent(GuestNavigationEvent.OpenMoveService) }
        GuestRow(stringResource(R.string.guest_menu_news)) { onEvent(GuestNavigationEvent.OpenNews) }
        GuestRow(stringResource(R.string.guest_menu_contact_us)) { onEvent(GuestNavigationEvent.OpenContactUs) }
        if (viewState.showBillingVideos) {
            GuestRow(stringResource(R.string.guest_menu_billing_videos)) { onEvent(GuestNavigationEvent.OpenBillingVideos) }
        }
        // The terms row shows the support and terms labels of contentLambda.
        GuestRow(null, content = contentLambda) { onEvent(GuestNavigationEvent.OpenTerms) }
    }
}

/**
 * One tappable menu row with a divider below it: either a label or the given content.
 */
@Composable
private fun GuestRow(
    label: String?,
    content: @Composable () -> Unit = emptyContentLambda,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.medium),
    ) {
        // A non-null label wins and content is then ignored, which is why the terms row passes
        // null.
        if (label != null) {
            Text(text = label, style = TypographyScale.bodyLarge)
        } else {
            content()
        }
    }
    // The divider sits outside the Box, so it is not tappable; it follows every row, including the
    // last.
    HorizontalDivider()
}
