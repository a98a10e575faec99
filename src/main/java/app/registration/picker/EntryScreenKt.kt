/*
 * Compose UI for the registration account-picker sheet. NavigationHost collects the view model's
 * state and passes every NavigationResult from the content to viewModel.onAction, along with the
 * two navigation callbacks. RegistrationAccountPickerContent lays out a close-button top bar, a
 * four-segment step indicator, header texts, a lazy list of accounts grouped by customerID, a
 * hint, and a continue button. The continue button either reports ContinueResult or shows a toast.
 * Divider draws one rounded segment of the step indicator and shares the row width equally with
 * its siblings.
 */
package app.registration.picker

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bridge.AppScreen
import app.bridge.AppTopBar
import app.bridge.NavigationIconType
import app.bridge.PrimaryButton
import app.ui.theme.AppTheme
import app.ui.theme.PromptStyles.PromptSheet
import app.ui.theme.TypographyScale
import com.draratix.mobile.R
import maintenance.Account

/**
 * The default argument gets the view model from hiltViewModel, so callers pass only the two
 * navigation callbacks.
 */
@Composable
fun NavigationHost(navigateUp: () -> Unit, navigateWebview: (Account?) -> Unit, viewModel: RegistrationAccountPickerViewModel = hiltViewModel()) {
    // collectAsState with no initial value reads the StateFlow's current value, then recomposes
    // the sheet on each new emission.
    val state by viewModel.state.collectAsState()
    PromptSheet(
        sticky = false,
        content = {
            RegistrationAccountPickerContent(
                viewState = state,
                actions = { action -> viewModel.onAction(action, navigateUp, navigateWebview) }
            )
        }
    )
}

/**
 * Everything shown comes from viewState, and every user action leaves through actions, so this
 * content holds no screen state of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegistrationAccountPickerContent(viewState: RegistrationAccountPickerViewState, actions: (NavigationResult) -> Unit) {
    // The context is captured for ActionOrToast, which loads the toast text and shows the toast at
    // click time, outside composition.
    val context = LocalContext.current
    val colorScheme = MaterialTheme.colorScheme
    // The continue button stays enabled; the selection check runs when it is clicked. Its
    // remembered handler is rebuilt whenever viewState, actions or context change, so it never
    // checks an outdated selection.
    AppScreen(
        topBar = { scrollBehavior ->
            AppTopBar(
                title = stringResource(id = R.string.registration_sign_up_prompt_title),
                onNavigationClick = {
                    actions(NavigationResult.CloseResult)
                },
                navigationIcon = NavigationIconType.Close,
                scrollBehavior = scrollBehavior
            )
        },
        bottomBar = {
            PrimaryButton(
                enabled = true,
                onClick = remember(viewState, actions, context) { ActionOrToast(viewState, actions, context) },
                content = {
                    Text(text = stringResource(R.string.registration_sign_up_prompt_continue))
                }
            )
        },
        // The list scrolls by itself, so the screen does not.
        scrollable = false,
        containerColor = colorScheme.surface,
        contentColor = colorScheme.onBackground,
        content = {
            Column(
                modifier = Modifier.padding(
                    start = AppTheme.spacing.medium,
                    top = AppTheme.spacing.medium,
                    end = AppTheme.spacing.medium
                )
            ) {
                // Step indicator: the first of four segments is highlighted
                Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
                    // The other three segments use Divider's default outlineVariant color.
                    Divider(color = MaterialTheme.colorScheme.primary)
                    Divider()
                    Divider()
                    Divider()
                }
                Row(
                    modifier = Modifier.padding(top = AppTheme.spacing.small),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall)
                ) {
                    Text(text = stringResource(id = R.string.registration_sign_up_prompt_title_items), style = TypographyScale.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
                    Text(text = stringResource(id = R.string.registration_sign_up_prompt_title_items_selectable), style = TypographyScale.bodyMedium, color = MaterialTheme.colorScheme.onBackground)
                }
                Text(
                    text = stringResource(R.string.registration_sign_up_required),
                    modifier = Modifier.padding(top = AppTheme.spacing.extraLarge, bottom = AppTheme.spacing.medium),
                    style = TypographyScale.labelMedium,
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
            Column {
                // Accounts grouped by their group key, in list order
                val groupedAccounts = remember(viewState.accounts) {
                    // For example, accounts with customerIDs A, B, A give keys [A, B], with A
                    // holding two accounts. The map is wrapped in State so LazyListContent and
                    // FirstEntryAction read it through one holder, and it is rebuilt only when the
                    // accounts list changes.
                    mutableStateOf(viewState.accounts.groupBy { it.customerID })
                }
                // weight(1f) gives the list the leftover height in this Column, so the hint below
                // it stays on screen.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    content = remember(groupedAccounts, actions, viewState) {
                        // The builder is remembered, so a new list content lambda is created only
                        // when the map holder, callback or view state change.
                        LazyListContent(groupedAccounts, actions, viewState)
                    }
                )
                // Shown when the selected account's group holds more than one account
                AnimatedVisibility(visible = (groupedAccounts.value[viewState.selectedAccount?.customerID]?.size ?: 0) > 1) {
                    // With no selection the lookup key is null, so the count falls back to 0 and
                    // the hint stays hidden; a group of two accounts gives 2 > 1 and shows it.
                    Text(text = stringResource(R.string.registration_sign_up_multiple_accounts_hint))
                }
            }
        }
    )
}

/**
 * weight(1f) makes every segment in the Row take an equal share of its width.
 */
@Composable
fun RowScope.Divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.outlineVariant,
    thickness: Dp = 4.dp,
) {
    Canvas(
        modifier = modifier
            .weight(1f)
            .height(thickness)
    ) {
        // A corner radius of half the thickness gives fully rounded ends, for example 2dp for the
        // default 4dp.
        drawRoundRect(color = color, cornerRadius = CornerRadius(thickness.toPx() / 2))
    }
}
