/*
 * Holds the Compose screens of the budget billing flow. Each screen draws an AppTheme/AppScreen
 * frame with a top bar, an optional sticky footer and a padded Column, and moves through the graph
 * either with its NavController or with the caller's screenRequest callback. Navigation runs from
 * the information screen to the onboarding landing. The summary hands both detail objects of
 * BudgetScreen to AccountRoute. A successful unenrollment replaces the summary with the
 * confirmation, and a failure opens the error screen, which pops back to retry. The confirmation
 * reads its wording from a view model that is built from the same BudgetScreen state.
 */
package app.billing.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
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
import androidx.navigation.NavController
import app.account.screen.AccountRoute
import app.adapters.BudgetBillingConfirmationViewModel
import app.bridge.AppScreen
import app.bridge.AppTopBar
import app.bridge.NavigationIconType
import app.bridge.PrimaryStickyFooter
import app.textfield.currentDensity
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.budget.BudgetScreen

// The destinations of the budget billing graph (app.billing.base.BudgetBillingLambda, kind 0) that
// have no screen of their own elsewhere: how the program works, the enrolled account, the
// confirmation, the error and the questions and answers.

/** How budget billing works; continue leads to the enrollment. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InformationContent(navController: NavController) {
    AppTheme {
        // AppScreen hands its scroll behavior to the top bar as `it`. The bar's back action pops
        // this screen off the stack.
        AppScreen(
            topBar = { AppTopBar(stringResource(R.string.setup_account), { navController.popBackStack() }, scrollBehavior = it) },
            bottomBar = {
                PrimaryStickyFooter(onClick = { navController.navigate(Screen2.BudgetBillOnboardingLanding) }) {
                    // This navigates forward to BudgetBillOnboardingLanding without popping, so
                    // back from the landing returns to this explanation.
                    Text(stringResource(R.string.budget_billing_get_started))
                }
            },
        ) {
            // Padding and spacing both use currentDensity().medium, which is the same spacing as
            // every other screen in this file.
            Column(
                modifier = Modifier.padding(currentDensity().medium),
                verticalArrangement = Arrangement.spacedBy(currentDensity().medium),
            ) {
                // The text comes in two title and body pairs, one on managing the bill and one on
                // biometric authentication, with titleLarge headings over bodyMedium text.
                Text(stringResource(R.string.manage_your_bill), style = TypographyScale.titleLarge)
                Text(stringResource(R.string.manage_your_bill_desc), style = TypographyScale.bodyMedium)
                Text(stringResource(R.string.biometric_authentication), style = TypographyScale.titleLarge)
                Text(stringResource(R.string.biometric_authentication_desc), style = TypographyScale.bodyMedium)
            }
        }
    }
}

/** A request of the flow failed: try again goes back to the screen it came from. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewContent(navController: NavController, state: BudgetScreen) {
    AppTheme {
        // The close icon and the try again button both call popBackStack, so they have the same
        // effect: they return to whichever screen navigated to BudgetBillError.
        AppScreen(
            topBar = {
                AppTopBar("", { navController.popBackStack() }, NavigationIconType.Close, it)
            },
            bottomBar = {
                PrimaryStickyFooter(onClick = { navController.popBackStack() }) {
                    Text(stringResource(R.string.budget_billing_try_again))
                }
            },
        ) {
            Column(
                modifier = Modifier.padding(currentDensity().medium),
                verticalArrangement = Arrangement.spacedBy(currentDensity().medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image is decorative (contentDescription is null), so accessibility services
                // skip it and the title below carries the meaning.
                Image(painterResource(R.drawable.image_status_error), contentDescription = null)
                Text(stringResource(R.string.unenroll_error_title), style = TypographyScale.titleLarge)
                // A null account number is formatted as an empty string by orEmpty, so the
                // description still renders with the number left blank rather than the text
                // "null".
                Text(
                    stringResource(R.string.budget_billing_error_description, state.accountDetails.accountNumber.orEmpty()),
                    style = TypographyScale.bodyMedium,
                )
            }
        }
    }
}

/**
 * The enrolled account: its amount, due date and change, with unenroll, contact us, the questions
 * and answers and the alert settings. A completed unenrollment shows the confirmation.
 */
@Composable
fun SummaryContent(state: BudgetScreen, screenRequest: () -> Unit, navController: NavController) {
    // navigateUp is the caller's screenRequest rather than a popBackStack, so the host decides
    // what leaving the summary means. Each of the other callbacks pushes a Screen2 route onto this
    // graph.
    AccountRoute(
        accountDetail = state.accountDetails,
        screenRequest = state.budgetDetails,
        navigateUp = screenRequest,
        navigateContactUs = { navController.navigate(Screen2.ContactUs) },
        navigateFAQs = { navController.navigate(Screen2.BudgetBillFAQ) },
        navigateNotifications = { navController.navigate(Screen2.NotificationPreferences(3)) },
        navigateUnenrollSuccess = {
            navController.navigate(Screen2.BudgetBillConfirmation) {
                // Removing BudgetBillEnrolled inclusively keeps a summary of the old enrollment
                // off the stack. For example, [..., BudgetBillEnrolled] becomes [...,
                // BudgetBillConfirmation], and back skips the summary.
                popUpTo(Screen2.BudgetBillEnrolled) { inclusive = true }
            }
        },
        navigateUnenrollError = { navController.navigate(Screen2.BudgetBillError) },
    )
}

/**
 * The outcome of an enrollment or an unenrollment: the budget billing the screen was opened with
 * tells which (an account that was not enrolled is now enrolled). Done closes the flow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationContent(
    state: BudgetScreen,
    screenRequest: () -> Unit,
    viewModel: BudgetBillingConfirmationViewModel =
        hiltViewModel<BudgetBillingConfirmationViewModel, BudgetBillingConfirmationViewModel.Factory>(
            creationCallback = { factory -> factory.create(state.accountDetails, state.budgetDetails) }
        ),
) {
    // The view model's creationCallback runs only when the view model is first created for this
    // back stack entry, so later recompositions with a different state reuse the first view model.
    // Collection pauses while the lifecycle is below STARTED.
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    AppTheme {
        AppScreen(
            topBar = { AppTopBar("", screenRequest, NavigationIconType.Close, it) },
            bottomBar = {
                PrimaryStickyFooter(onClick = screenRequest) {
                    // The Done footer and the close icon both call screenRequest, so each leaves
                    // the flow the same way.
                    Text(stringResource(R.string.budgetBillUnenrollModalButton))
                }
            },
        ) {
            Column(
                modifier = Modifier.padding(currentDensity().medium),
                verticalArrangement = Arrangement.spacedBy(currentDensity().medium),
            ) {
                // isEnrolled selects the wording. If it is true, the enrolled title and the
                // monthly amount are shown. If it is false, the unenrollment title and its
                // explanation are shown.
                if (viewState.isEnrolled) {
                    Text(stringResource(R.string.budget_billing_enrolled_title), style = TypographyScale.titleLarge)
                    // The view model's monthlyAmount is passed as the format argument of
                    // account_desc.
                    Text(
                        stringResource(R.string.account_desc, viewState.monthlyAmount),
                        style = TypographyScale.bodyMedium,
                    )
                    // A bill due within a few days is still paid at its own amount.
                    if (viewState.isAutoPayScheduled) {
                        Text(stringResource(R.string.budget_billing_next_bill_notice), style = TypographyScale.bodyMedium)
                    }
                } else {
                    Text(stringResource(R.string.budget_billing_unenrolled_title), style = TypographyScale.titleLarge)
                    Text(stringResource(R.string.by_unenrolling), style = TypographyScale.bodyMedium)
                }
            }
        }
    }
}

/** The questions and answers about budget billing. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpContent(navController: NavController) {
    // Each pair holds a question resource id followed by its answer resource id. List order is
    // display order, so adding an entry adds one more question, answer and divider at that
    // position.
    val questions = listOf(
        R.string.budget_billing_faq_what to R.string.budget_billing_faq_what_answer,
        R.string.budget_billing_faq_amount to R.string.budget_billing_faq_amount_answer,
        R.string.budget_billing_faq_leave to R.string.budget_billing_faq_leave_answer,
    )
    AppTheme {
        AppScreen(
            topBar = { AppTopBar(stringResource(R.string.budget_billing_faq_title), { navController.popBackStack() }, scrollBehavior = it) },
        ) {
            Column(
                modifier = Modifier.padding(currentDensity().medium),
                verticalArrangement = Arrangement.spacedBy(currentDensity().medium),
            ) {
                // The pair is destructured into question and answer. A divider follows every
                // answer, including the last one.
                questions.forEach { (question, answer) ->
                    Text(stringResource(question), style = TypographyScale.titleMedium, color = MaterialTheme.colorScheme.onSurface)
                    // The answer uses onSurfaceVariant against the question's onSurface, so the
                    // two read as separate levels.
                    Text(stringResource(answer), style = TypographyScale.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    HorizontalDivider()
                }
            }
        }
    }
}
