/*
 * Renders the account setup onboarding screen from a budget billing view state and routes its user
 * actions. AccountRoute gets the view model through Hilt with an assisted factory, collects its
 * viewState with lifecycle awareness and wraps the screen in AppTheme. AccountScreen keeps no
 * state of its own: it reads only isEnrollmentLoading and monthlyBillAmount and reports NavigateUp
 * and Continue through the actions callback.
 */
package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.billing.onboard.BudgetBillingOnboardViewModel
import app.billing.onboard.BudgetBillingOnboardViewState
import app.billing.onboard.NavigationAction
import app.bridge.AppScreen
import app.bridge.AppTopBar
import app.bridge.PrimaryStickyFooter
import app.textfield.currentDensity
import app.ui.theme.AppTheme
import com.draratix.mobile.R
import model.AccountDetails
import model.ScreenRequest

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountScreen(
    viewState: BudgetBillingOnboardViewState,
    actions: (NavigationAction) -> Unit,
) {
    // AppScreen hands a scroll behavior to the topBar lambda, which passes it straight to
    // AppTopBar; the footer shows its loading state while isEnrollmentLoading is true, and its
    // onClick still sends Continue.
    AppScreen(
        topBar = { scrollBehavior ->
            AppTopBar(
                title = stringResource(R.string.setup_account),
                onNavigationClick = { actions(NavigationAction.NavigateUp) },
                scrollBehavior = scrollBehavior
            )
        },
        bottomBar = {
            PrimaryStickyFooter(
                isLoading = viewState.isEnrollmentLoading,
                onClick = { actions(NavigationAction.Continue) },
                content = footerContent
            )
        }
    ) {
        Column(
            modifier = Modifier.padding(currentDensity().itemSpacing),
            verticalArrangement = Arrangement.spacedBy(currentDensity().contentSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The image is decorative, so contentDescription is null and accessibility services
            // skip it; it is centered even though the column aligns its other children at Start.
            Image(
                painter = painterResource(id = R.drawable.bg_registration),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            // monthlyBillAmount fills the format argument of account_desc as given, so any
            // currency formatting must already be in the state value or the string resource.
            Text(
                text = stringResource(
                    R.string.account_desc,
                    viewState.monthlyBillAmount
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displaySmall
            )
            Text(
                text = stringResource(R.string.account_summary_desc),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )

            // The heading and its description form one block spaced by itemSpacing, while the
            // outer column spaces whole blocks by contentSpacing.
            Column(
                verticalArrangement = Arrangement.spacedBy(currentDensity().itemSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.manage_your_bill),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = stringResource(R.string.manage_your_bill_desc),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // Same heading and description layout as the bill block above.
            Column(
                verticalArrangement = Arrangement.spacedBy(currentDensity().itemSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.biometric_authentication),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = stringResource(R.string.biometric_authentication_desc),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

/**
 * The creationCallback runs only when Hilt first creates the view model for this owner, so
 * navigateContinue, navigateError, screenRequest and accountDetail are captured at that moment and
 * later recompositions with new values do not reach an existing instance. A caller can pass its
 * own viewModel to skip the factory.
 */
@Composable
fun AccountRoute(
    navigateUp: () -> Unit,
    navigateContinue: () -> Unit,
    navigateError: () -> Unit,
    accountDetail: AccountDetails,
    screenRequest: ScreenRequest?,
    // The assisted factory receives the navigation callbacks and screen arguments.
    viewModel: BudgetBillingOnboardViewModel =
        hiltViewModel<BudgetBillingOnboardViewModel, BudgetBillingOnboardViewModel.BudgetBillingOnboardViewModelFactory>(
            creationCallback = { factory ->
                factory.create(navigateContinue, navigateError, screenRequest, accountDetail)
            }
        )
) {
    // Collection pauses while the lifecycle is below STARTED, and reading the delegated viewState
    // recomposes this route on each new state.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    AppTheme {
        // NavigateUp is answered here by navigateUp and never reaches the view model; every other
        // action, including Continue from the footer, goes to submitAction.
        AccountScreen(
            viewState = viewState,
            actions = { action ->
                if (action is NavigationAction.NavigateUp) navigateUp() else viewModel.submitAction(action)
            }
        )
    }
}
