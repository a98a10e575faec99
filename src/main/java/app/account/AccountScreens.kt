/*
 * Builds the account picker screen. AccountScreen obtains a view model through a Hilt assisted
 * factory that receives the status navigation, collects its state with lifecycle awareness and
 * forwards UI events, handling NavigateUp itself. AccountContent renders the title, intro text,
 * account list, continue button and error dialog purely from that state.
 */
package app.account

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bridge.AppScreen
import app.bridge.AppTopBar
import app.bridge.BottomButtonBar
import app.textfield.currentDensity
import app.ui.theme.AppTheme
import com.draratix.mobile.R

@Composable
fun AccountScreen(
    navigateUp: () -> Unit,
    navigateStatus: () -> Unit,
    viewModel: CydeFenAccountPickerViewModel =
        hiltViewModel<CydeFenAccountPickerViewModel, CydeFenAccountPickerViewModel.ViewModelFactory>(
            creationCallback = { factory -> factory.create(navigateStatus) }
        )
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates reach the screen only while it is visible.
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    AppTheme {
        // NavigateUp is handled here and never reaches the view model; every other event goes to
        // onEvent.
        AccountContent(viewState) { event ->
            if (event is ScreenEvent.NavigateUp) navigateUp() else viewModel.onEvent(event)
        }
    }
}

/**
 * The continue button is enabled only once an account is selected, and it shows loading while
 * isLoading is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountContent(viewState: ViewState, actions: (ScreenEvent) -> Unit) {
    // All accounts belonging to one company switch the texts to their single-account form
    val isSingleCompany = remember(viewState.accounts) {
        // Recomputed only when the accounts list changes; two accounts from one company give size
        // 1 and true, while an empty list gives 0 and false.
        viewState.accounts.distinctBy { it.companyName }.size == 1
    }

    AppScreen(
        topBar = { scrollBehavior ->
            AppTopBar(
                title = stringResource(if (isSingleCompany) 2132019495 else 2132019494),
                onNavigationClick = { actions(ScreenEvent.NavigateUp) },
                scrollBehavior = scrollBehavior
            )
        },
        bottomBar = {
            BottomButtonBar(
                enabled = viewState.selectedAccount != null,
                isLoading = viewState.isLoading,
                onClick = { actions(ScreenEvent.Continue) }
            ) {
                Text(stringResource(R.string.cont_main))
            }
        },
        scrollable = false,
        dialog = {
            if (viewState.showErrorDialog) {
                AlertDialog(
                    onDismissRequest = { actions(ScreenEvent.CloseErrorDialog) },
                    confirmButton = {
                        TextButton(onClick = { actions(ScreenEvent.CloseErrorDialog) }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    title = { Text(stringResource(R.string.comedapp_guest_account_error_title)) },
                    text = { Text(stringResource(R.string.comedapp_guest_account_error_message)) }
                )
            }
        }
    ) {
        Text(
            text = stringResource(if (isSingleCompany) 2132019481 else 2132017331),
            modifier = Modifier.padding(currentDensity().medium),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        LazyColumn(
            content = remember(isSingleCompany, viewState, actions) {
                AccountListContent(actions, viewState, isSingleCompany)
            }
        )
    }
}
