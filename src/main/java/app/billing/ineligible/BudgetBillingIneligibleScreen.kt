/*
 * Shows why an account cannot enroll in budget billing. The stateless overload turns the reason in
 * the view state into a title, a description, an optional payment footer and an optional
 * switch-account note. The stateful overload gets its view model from a Hilt assisted factory and
 * collects its state. It logs one analytics event for the reason, then draws the stateless
 * overload inside AppTheme. Because the stateless overload takes only plain state and callbacks,
 * it can be drawn without any view model.
 */
package app.billing.ineligible

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bridge.AppScreen
import app.bridge.DeviceKind
import app.bridge.NavigationKind
import app.bridge.OutageHeaderBar
import app.bridge.PortalText
import app.bridge.PrimaryStickyFooter
import app.feature.AnalyticsLogger
import app.feature.EnrollmentEvents
import app.textfield.currentDensity
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale
import com.draratix.mobile.R
import model.AccountDetails
import model.ScreenRequest

/**
 * Stateless body. Everything shown depends only on viewState.reason, and the two callbacks are its
 * only way out: navigateUp from the close button and navigatePayment from the past-due footer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BudgetBillingIneligibleScreen(
    viewState: BudgetBillingIneligibleViewState,
    navigateUp: () -> Unit,
    navigatePayment: () -> Unit,
) {
    // SMALL_COMMERCIAL, FINALED and NEM fill their format string with the customer service phone
    // number. PortalText below can then show it as a link. OTHER, and any other reason without its
    // own branch, falls to the generic description.
    val description = when (viewState.reason) {
        IneligibleReason.LARGE_COMMERCIAL ->
            stringResource(R.string.budget_billing_ineligible_large_commercial_description)

        IneligibleReason.SMALL_COMMERCIAL ->
            stringResource(
                R.string.budget_billing_ineligible_small_commercial_description,
                stringResource(R.string.customer_service_phone),
            )

        IneligibleReason.PAST_DUE ->
            stringResource(R.string.budget_billing_ineligible_past_due_description)

        IneligibleReason.FINALED ->
            stringResource(
                R.string.budget_billing_ineligible_finaled_description,
                stringResource(R.string.customer_service_phone),
            )

        IneligibleReason.NEW_ACCOUNT ->
            stringResource(R.string.budget_billing_ineligible_new_account_description)

        IneligibleReason.NEM ->
            stringResource(
                R.string.budget_billing_ineligible_nem_description,
                stringResource(R.string.customer_service_phone),
            )

        else ->
            stringResource(R.string.budget_billing_ineligible_description)
    }

    // Reasons are grouped into three titles. For example, FINALED shares the plain ineligible
    // title with LARGE_COMMERCIAL, while PAST_DUE, NEW_ACCOUNT and OTHER all reach the general
    // title through else.
    val title = when (viewState.reason) {
        IneligibleReason.LARGE_COMMERCIAL,
        IneligibleReason.FINALED,
        -> stringResource(R.string.budget_billing_ineligible_title)

        IneligibleReason.SMALL_COMMERCIAL,
        IneligibleReason.NEM,
        -> stringResource(R.string.budget_billing_ineligible_account_title)

        else -> stringResource(R.string.budget_billing_ineligible_general_title)
    }

    // The close icon in the top bar calls navigateUp, and `it` passes the scroll behavior that
    // AppScreen supplies. For every reason except PAST_DUE, the bottom bar lambda emits nothing,
    // so no footer is shown.
    AppScreen(
        topBar = { OutageHeaderBar.renderEmptyHeader(onClick = navigateUp, state = NavigationKind.CLOSE, scrollBehavior = it) },
        bottomBar = {
            if (viewState.reason == IneligibleReason.PAST_DUE)
                PrimaryStickyFooter(onClick = navigatePayment) {
                    Text(text = stringResource(R.string.budget_billing_ineligible_past_due_updating_payment))
                }
        },
    ) {
        Column(
            modifier = Modifier.padding(currentDensity().xs),
            verticalArrangement = Arrangement.spacedBy(currentDensity().m),
        ) {
            // contentDescription is null, so accessibility services treat the image as decorative
            // and skip it.
            Image(
                painter = painterResource(id = R.drawable.ineligible_energy),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )

            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = TypographyScale.titleLarge,
            )

            // Phone numbers in the description are shown as links
            PortalText(
                text = description,
                kind = DeviceKind.PHONE,
                normal = TypographyScale.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // The divider and switch-account text are left out for both commercial reasons. They
            // appear for PAST_DUE, FINALED, NEW_ACCOUNT, NEM and OTHER.
            if (viewState.reason !in listOf(IneligibleReason.LARGE_COMMERCIAL, IneligibleReason.SMALL_COMMERCIAL)) {
                HorizontalDivider()

                Text(
                    text = stringResource(R.string.budget_billing_ineligible_switch_account),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = TypographyScale.titleLarge,
                )

                Text(
                    text = stringResource(R.string.budget_billing_ineligible_return_to_dashboard),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = TypographyScale.bodyMedium,
                )
            }
        }
    }
}

/**
 * Stateful entry point. The factory lambda runs only when the view model is first created for its
 * store owner. Later changes to accountDetail or request do not recompute the reason while that
 * view model lives.
 */
@Composable
fun BudgetBillingIneligibleScreen(
    accountDetail: AccountDetails,
    request: ScreenRequest?,
    navigateUp: () -> Unit,
    navigatePayment: () -> Unit,
    viewModel: BudgetBillingIneligibleViewModel =
        hiltViewModel<BudgetBillingIneligibleViewModel, BudgetBillingIneligibleViewModel.Factory> { factory ->
            factory.create(
                accountDetail = accountDetail,
                request = request,
            )
        },
) {
    // Collection pauses while the lifecycle is below STARTED and resumes after, so the view state
    // is only read while the screen is visible.
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    // The effect is keyed on the reason. It logs once each time this composable enters composition
    // and again only if the reason changes. Because the view model never changes its state, that
    // means one event per entry.
    LaunchedEffect(viewState.reason) {
        when (viewState.reason) {
            IneligibleReason.LARGE_COMMERCIAL ->
                AnalyticsLogger.logParameter(EnrollmentEvents.Ineligible.ineligible_large_commercial)

            IneligibleReason.SMALL_COMMERCIAL ->
                AnalyticsLogger.logParameter(EnrollmentEvents.Ineligible.ineligible_small_commercial)

            IneligibleReason.FINALED ->
                AnalyticsLogger.logParameter(EnrollmentEvents.Ineligible.ineligible_finaled)

            IneligibleReason.NEM ->
                AnalyticsLogger.logParameter(EnrollmentEvents.Ineligible.ineligible_nem)

            IneligibleReason.NEW_ACCOUNT ->
                AnalyticsLogger.logParameter(EnrollmentEvents.Ineligible.ineligible_new_account)

            IneligibleReason.PAST_DUE ->
                AnalyticsLogger.logParameter(EnrollmentEvents.Ineligible.ineligible_past_due)

            else ->
                AnalyticsLogger.logParameter(EnrollmentEvents.Ineligible.ineligible_general)
        }
    }

    // The stateless overload is wrapped in AppTheme so its MaterialTheme colors and the theme's
    // typography apply.
    AppTheme(
        content = {
            BudgetBillingIneligibleScreen(
                viewState = viewState,
                navigateUp = navigateUp,
                navigatePayment = navigatePayment,
            )
        },
    )
}
