/*
 * Renders the account screen of a budget billing program. AccountRoute collects the view model's
 * UI state and passes it to AccountContent. AccountContent sends navigation actions back to
 * callbacks and all other actions to the view model. AccountContent stacks the due date, amount
 * due, amount change and notice sections, and keeps local flags that open three info dialogs and
 * an unenroll sheet. Which texts, dates and buttons appear depends on whether the account is
 * enrolled and on the build flavor in AppConfig.flavor. HeaderWithDescription and IconText are
 * ColumnScope helpers that AmountChange uses to build its three change cases.
 */
package app.account.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.draratix.mobile.R
import model.AccountDetails
import model.ScreenRequest
import app.bridge.AccountDetailsSection
import app.bridge.ActionRow
import app.bridge.AppAlertDialog
import app.bridge.AppScreen
import app.bridge.AppTopBar
import app.bridge.ButtonSize
import app.bridge.SecondaryPillButton
import app.bridge.TopBarAction
import app.di.AppConfig
import app.settings.Opco
import app.textfield.currentDensity
import app.textfield.resetStyle
import app.ui.theme.AlertColors
import app.ui.theme.AppTheme
import app.ui.theme.HighlightColors
import app.ui.theme.TypographyScale
import app.ui.theme.WarningColors
import app.util.combine.DateFormats2
import java.time.LocalDate
import kotlin.math.abs

/**
 * Shows the consent heading and a line whose text depends on enrollment. For the BGE flavor, an
 * enrolled account sees nothing here.
 */
@Composable
fun NoticeText(isEnrolled: Boolean) {

    // Returning early from a composable emits no UI, so the whole Column is skipped in this case.
    if (AppConfig.flavor == Opco.BGE && isEnrolled)
        return
    Column(
        verticalArrangement = Arrangement.spacedBy(currentDensity().medium),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.recurring_payments_consent),
            color = MaterialTheme.colorScheme.onSurface,
            style = TypographyScale.titleMedium
        )
        Text(
            if (isEnrolled) stringResource(R.string.by_unenrolling) else stringResource(
                R.string.by_autopay
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = TypographyScale.labelMedium
        )
    }
}

/**
 * Stateless apart from the remembered dialog flags. It reads everything else from viewState and
 * reports each user intent through actions, which AccountRoute dispatches.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountContent(viewState: BudgetEnrolledUiState, actions: (BudgetNavAction) -> Unit) {
    // Visibility of the three dialogs shown over the screen
    val showUnenrollModal =
        remember { mutableStateOf(false) }
    // Set by the info button in the AmountChange section, and cleared when the amount-change info
    // dialog is dismissed.
    val showPaymentMethods =
        remember { mutableStateOf(false) }
    // Can only be set from the top bar action, and that action exists only while the account is
    // not enrolled.
    val showBillBreakDownDialog =
        remember { mutableStateOf(false) }
    val showUnenrollSheet =
        remember { mutableStateOf(false) }

    // AppScreen passes the top bar lambda a scroll behavior, which is handed on to AppTopBar.
    AppScreen(
        topBar = { scrollBehavior ->
            AppTopBar(
                title = stringResource(R.string.account),
                onNavigationClick = { actions(BudgetNavAction.NavigateUp) },
                scrollBehavior = scrollBehavior,
                actions = {
                    if (!viewState.isEnrolled) {
                        // Added only for accounts that are not enrolled, so enrolled users cannot
                        // open the bill breakdown.
                        TopBarAction(
                            onClick = { showBillBreakDownDialog.value = true },
                            icon = { Icon(Icons.Outlined.Info, contentDescription = null) },
                            label = { Text(stringResource(R.string.bill_breakdown)) }
                        )
                    }
                }
            )
        },
    ) {
        // The dialogs are drawn over the screen while their flags are set.
        run {
            // Set by the info button in DueAmountSection; the dialog's dismiss callback resets the
            // flag so it closes.
            if (showUnenrollModal.value) {
                AppAlertDialog(
                    onDismiss = { showUnenrollModal.value = false },
                    title = { Text(stringResource(R.string.amount_due_info_title)) },
                    text = { Text(stringResource(R.string.amount_due_info_message)) }
                )
            }
            if (showPaymentMethods.value) {
                AppAlertDialog(
                    onDismiss = { showPaymentMethods.value = false },
                    title = { Text(stringResource(R.string.amount_change_info_title)) },
                    text = { Text(stringResource(R.string.amount_change_info_message)) }
                )
            }
            if (showBillBreakDownDialog.value) {
                // amountChange is nullable, and it is passed through here even when null.
                val totalAmountDue = viewState.amountChange

                BillBreakdownDialog(
                    amountChange = totalAmountDue,
                    billComparison = viewState.billComparison,
                    onViewDetails = {
                        actions(BudgetNavAction.NavigateFAQs)
                    },
                    onDismiss = {
                        showBillBreakDownDialog.value = false
                    }
                )
            }
            // Leaving the program is confirmed on a sheet that shows what the next bill owes or
            // credits.
            if (showUnenrollSheet.value) {
                // The sheet is disabled while the state reports loading. Confirming closes the
                // sheet before dispatching Unenroll, and AccountRoute's else branch sends Unenroll
                // to the view model.
                UnenrollSheet(
                    amount = viewState.amountChange,
                    enabled = !viewState.isLoading,
                    onUnenroll = {
                        showUnenrollSheet.value = false
                        actions(BudgetNavAction.Unenroll)
                    },
                    onDismissRequest = { showUnenrollSheet.value = false }
                )
            }
        }
        Column(
            modifier = Modifier.padding(currentDensity().medium),
            verticalArrangement = Arrangement.spacedBy(currentDensity().extraLarge)
        ) {
            // orEmpty turns a missing header or subheader into an empty string rather than passing
            // null.
            AccountDetailsSection.render(accountNumber = viewState.accountHeader.orEmpty(), address = viewState.accountSubheader.orEmpty())
            // The trailing lambda runs from the request-extension button. That button only exists
            // for enrolled, non-BGE accounts.
            DueDateSection(viewState.dueDate, viewState.isEnrolled) {
                actions(BudgetNavAction.RequestExtension)
            }
            // The info button here opens the amount-due info dialog through showUnenrollModal.
            DueAmountSection(viewState.totalAmountDue, viewState.amountDueDate, viewState.isEnrolled) {
                showUnenrollModal.value = true
            }
            // The whole AmountChange section is left out when the state has no amount change.
            viewState.amountChange?.let { amount ->
                AmountChange(amount, viewState.isEnrolled) {
                    showPaymentMethods.value = true
                }
            }
            NoticeText(viewState.isEnrolled)
        }
        Column(
            modifier = Modifier.padding(top = currentDensity().extraLarge)
        ) {
            HorizontalDivider(modifier = Modifier.padding(start = currentDensity().medium))
            // The unenroll row appears only when the state allows it. The contact row below is
            // always shown.
            if (viewState.canUnenroll) {
                ActionRow(onClick = { showUnenrollSheet.value = true }) {
                    Text(stringResource(R.string.unenroll))
                }
            }
            ActionRow(onClick = { actions(BudgetNavAction.NavigateContactUs) }) {
                Text(stringResource(R.string.contact_us))
            }
        }
    }
}

/**
 * Builds the view model through Hilt's assisted factory. It passes the success and error
 * navigation callbacks, the optional screen request and the account details, so the view model can
 * navigate after an unenroll attempt.
 */
@Composable
fun AccountRoute(
    accountDetail: AccountDetails,
    screenRequest: ScreenRequest?,
    navigateUp: () -> Unit,
    navigateContactUs: () -> Unit,
    navigateFAQs: () -> Unit,
    navigateNotifications: () -> Unit,
    navigateUnenrollSuccess: () -> Unit,
    navigateUnenrollError: () -> Unit,
    autoPayState: BudgetBillingEnrolledViewModel = hiltViewModel<BudgetBillingEnrolledViewModel, BudgetBillingEnrolledViewModel.ViewModelFactory>(
        creationCallback = { factory ->
            factory.create(navigateUnenrollSuccess, navigateUnenrollError, screenRequest, accountDetail)
        }
    ),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // updates stop while the screen is in the background.
    val billingSummary = autoPayState.uiState.collectAsStateWithLifecycle()

    AppTheme {
        // Four navigation actions map straight to callbacks. Anything else, such as Unenroll or
        // RequestExtension, is handled by the view model.
        AccountContent(billingSummary.value) { action ->
            when (action) {
                BudgetNavAction.NavigateUp -> navigateUp()
                BudgetNavAction.NavigateContactUs -> navigateContactUs()
                BudgetNavAction.NavigateFAQs -> navigateFAQs()
                BudgetNavAction.NavigateNotifications -> navigateNotifications()
                else -> autoPayState.onAction(action)
            }
        }
    }
}

/**
 * Picks one of three layouts from the signed amount. For example, 12.5 shows the increased header
 * with 12.5, -3.2 shows the decreased header with 3.2, and 0.05 shows the unchanged header.
 * showNotice receives the enrollment flag and switches the note texts to their enrolled versions.
 */
@Composable
fun AmountChange(amount: Double, showNotice: Boolean, onClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(currentDensity().extraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.amount_change),
                color = MaterialTheme.colorScheme.onSurface,
                style = TypographyScale.titleMedium
            )
            IconButton(onClick = onClick) {
                Icon(Icons.Outlined.Info, contentDescription = null)
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(currentDensity().medium)
        ) {
            // The amount has increased by at least 0.1
            if (amount >= 0.1) {
                // The header text formats the signed amount, which is positive in this branch.
                HeaderWithDescription(
                    icon = painterResource(R.drawable.ic_amount_increased),
                    tint = AlertColors.alert,
                    header = stringResource(R.string.amount_increased, amount),
                    description = stringResource(R.string.amount_increased_description)
                )
                // Only increases get this extra highlight notice in addition to the note below.
                IconText(
                    painterResource(R.drawable.ic_amount_alert),
                    HighlightColors.highlight,
                    stringResource(R.string.amount_increased_notice)
                )
                IconText(
                    painterResource(R.drawable.ic_notice),
                    WarningColors.warning,
                    when (showNotice) {
                        false -> stringResource(R.string.amount_increased_note)
                        true -> stringResource(R.string.amount_increased_note_enrolled)
                    }
                )
            }
            // The amount has decreased by at least 0.1
            else if (amount <= -0.1) {
                // abs makes the decreased header show a positive number; -3.2 becomes 3.2.
                HeaderWithDescription(
                    icon = painterResource(R.drawable.ic_amount_decreased),
                    tint = HighlightColors.highlight,
                    header = stringResource(R.string.amount_decreased, abs(amount)),
                    description = stringResource(R.string.amount_decreased_description)
                )
                // Decreases show only this one note, chosen by enrollment.
                IconText(
                    painterResource(R.drawable.ic_notice),
                    HighlightColors.highlight,
                    when (showNotice) {
                        false -> stringResource(R.string.amount_decreased_note)
                        true -> stringResource(R.string.amount_decreased_note_enrolled)
                    }
                )
            }
            // Default state:
            // The absolute change is below 0.1
            else {
                // Covers values strictly between -0.1 and 0.1. It passes a null icon, so
                // HeaderWithDescription draws no icon.
                HeaderWithDescription(
                    icon = null,
                    header = stringResource(R.string.unchanged),
                    description = stringResource(R.string.unchanged_description)
                )
            }
        }
    }
}

/**
 * For ACE, DPL and PEPCO accounts that are enrolled, shows a payment-arrangement notice in place
 * of the amount. Every other case shows the total due with an info button and, when known, the due
 * date.
 */
@Composable
fun DueAmountSection(
    totalAmountDue: Double,
    dueDate: LocalDate?,
    showNotice: Boolean,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(currentDensity().medium),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.amount_due_confirmation),
            color = MaterialTheme.colorScheme.onSurface,
            style = TypographyScale.titleMedium
        )

        // showNotice is the enrollment flag from AccountContent, so other flavors, or unenrolled
        // accounts, fall to the else branch.
        if (AppConfig.flavor in arrayOf(Opco.ACE, Opco.DPL, Opco.PEPCO) && showNotice
        ) {
            Text(
                stringResource(R.string.amount_due_payment_arrangement),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = TypographyScale.labelMedium
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(currentDensity().medium),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painterResource(R.drawable.ic_notice),
                    contentDescription = null,
                    tint = AlertColors.alert
                )
                Text(
                    stringResource(R.string.amount_due_pay_bill),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = TypographyScale.titleSmall
                )
            }

        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(currentDensity().extraSmall)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(currentDensity().extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The total is formatted into the string resource as a Double argument.
                    Text(
                        stringResource(
                            R.string.total_amount_due,
                            totalAmountDue
                        ),
                        modifier = Modifier.paddingFromBaseline(top = 5.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = TypographyScale.bodyMedium.resetStyle()
                    )
                    // Opens the amount-due info dialog owned by AccountContent.
                    IconButton(onClick = onClick) {
                        Icon(Icons.Outlined.Info, contentDescription = null)
                    }
                }
                // With no due date, only the total row is shown.
                if (dueDate != null) {
                    Text(
                        stringResource(
                            R.string.amount_due_by_date,
                            DateFormats2.usDateFormat.format(dueDate)
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = TypographyScale.titleSmall
                    )
                }
            }
        }
    }
}

/**
 * Emits two children straight into the caller's Column, the header row and the description. The
 * caller's vertical arrangement therefore spaces them apart. tint is only used when icon is not
 * null.
 */
@Composable
fun ColumnScope.HeaderWithDescription(
    icon: Painter?,
    tint: Color = Color.Unspecified,
    header: String,
    description: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null icon leaves only the header text in the row.
        if (icon != null) {
            Icon(icon, contentDescription = null, tint = tint)
        }
        Text(
            header,
            color = MaterialTheme.colorScheme.onSurface,
            style = TypographyScale.headlineSmall
        )
    }
    Text(
        description,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = TypographyScale.labelMedium
    )
}

/**
 * Top alignment keeps the icon at the first line when the text wraps onto several lines.
 */
@Composable
fun ColumnScope.IconText(
    icon: Painter,
    tint: Color,
    text: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
        verticalAlignment = Alignment.Top
    ) {
        Icon(icon, contentDescription = null, tint = tint)
        Text(
            text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = TypographyScale.titleSmall
        )
    }
}

/**
 * Shows the due date heading, then extra content by enrollment, then a divider that is always
 * drawn. The date line is hidden for BGE even when a date exists. For enrolled accounts it adds an
 * explanation and, outside BGE, an extension request button that calls onClick.
 */
@Composable
fun DueDateSection(dueDate: LocalDate?, showNotice: Boolean, onClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.ic_due_date), contentDescription = null)
            Column(
                verticalArrangement = Arrangement.spacedBy(currentDensity().extraSmall)
            ) {
                Text(
                    stringResource(R.string.due_date_confirmation),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = TypographyScale.titleLarge
                )
                // Both a known date and a non-BGE flavor are needed for the date line.
                if (dueDate != null && AppConfig.flavor != Opco.BGE) {
                    Text(
                        stringResource(
                            R.string.due_date,
                            DateFormats2.usDateFormat.format(dueDate)
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = TypographyScale.titleSmall
                    )
                }
            }
        }
        if (showNotice) {
            Text(
                stringResource(R.string.edit_bill_communication),
                modifier = Modifier.padding(top = currentDensity().medium),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = TypographyScale.titleSmall
            )

            // BGE accounts see the explanation text but no extension request row.
            if (AppConfig.flavor != Opco.BGE) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.id_like_an_extension),
                        style = TypographyScale.bodySmall
                    )

                    SecondaryPillButton(
                        onClick = onClick,
                        size = ButtonSize.Medium
                    ) {
                        Text(stringResource(R.string.request_extension))
                    }
                }
            }
        } else {
            // Keeps a fixed 16dp gap above the divider when the enrolled-only content is absent.
            Spacer(modifier = Modifier.height(16.dp))
        }
        HorizontalDivider(
            modifier = Modifier.padding(top = currentDensity().medium)
        )
    }
}
