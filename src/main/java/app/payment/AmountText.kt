/*
 * Renders a bill payment flow in Jetpack Compose and routes the user's actions to a view model or
 * to navigation callbacks. BillingHomeScreen collects the view model's UI state and shows one of
 * three screens: the payment form, a completion screen or an error screen. The payment form,
 * PaymentFlowScreen, stacks a bill summary, an amount row, a payment method row and a date row. It
 * opens bottom sheets and a dialog while remembered Boolean flags are set, and those flags change
 * only through setFlag. Every user action becomes a PaymentEvent sent up through one onEvent
 * lambda, and formatPaymentDate supplies the date text for several rows.
 */
package app.payment

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextButton
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.billing.Balance
import app.ui.components.AppFilledButton
import app.bridge.AppScreen
import app.bridge.AppTopBar
import app.ui.components.CelebrationOverlay
import app.ui.components.ExpandableSection
import app.bridge.NavigationIconType
import app.bridge.PrimaryButton
import app.textfield.currentDensity
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale as AppTypography
import app.ui.util.shimmerModifier
import app.util.combine.DateFormats2 as DateFormats
import app.payment2.Card as WalletItem
import app.billing.wallet.WalletItemContent as WalletItemRow
import com.draratix.mobile.R
import kotlinx.coroutines.flow.receiveAsFlow
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Collapsible section with two full-width text fields. Edits to the first field, which shows
 * label, go to onClick. Edits to the second field, which shows value, go to onToggle. The open or
 * closed state is kept locally, so each call site starts collapsed and keeps its own state across
 * recompositions.
 */
@Composable
fun ShowPaymentOptionRow(
    modifier: Modifier = Modifier,
    label: String,
    onClick: (String) -> Unit,
    value: String,
    onToggle: (String) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }
    // The modifier parameter is not applied here. The Column gets a fresh Modifier.
    Column(modifier = Modifier) {
        HorizontalDivider()
        // ExpandableSection does not own its open state. It reads expanded.value and asks for a
        // change through onToggle, which flips the remembered flag.
        ExpandableSection(
            title = { Text(stringResource(R.string.additional_details)) },
            content = {
                Column(verticalArrangement = Arrangement.spacedBy(currentDensity().small)) {
                    OutlinedTextField(value = label, onValueChange = onClick, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(value = value, onValueChange = onToggle, modifier = Modifier.fillMaxWidth())
                }
            },
            expanded = expanded.value,
            onToggle = { setFlag(expanded, !expanded.value) }
        )
    }
}


/**
 * One label-and-amount line that reads as a single accessibility node. clearAndSetSemantics drops
 * the children's own semantics and replaces them with "$label $amount". That string uses Double's
 * default text, so label "Total" with 10.0 is announced as "Total 10.0", while the visible amount
 * comes from the balance_due format string.
 */
@Composable
fun AmountRow(label: String, amount: Double, content: @Composable (() -> Unit)? = null) {
    Row(
        modifier = Modifier.fillMaxWidth().clearAndSetSemantics { contentDescription = "$label $amount" },
        horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The optional leading slot is drawn before the label when it is given. With null, only
        // the label and the amount appear.
        if (content != null) {
            content()
        }
        // weight(1f) lets the label take the leftover width, which pushes the amount text to the
        // row's end.
        Text(label, modifier = Modifier.weight(1f))
        Text(stringResource(id = R.string.balance_due, amount))
    }
}

/**
 * Summary card with the current charges, an optional previous balance, the total and optional
 * credits, each separated by dividers. The text style for each row is set through
 * ProvideTextStyle, so AmountRow's Text calls pick it up without their own style argument.
 */
@Composable
fun BillSummaryCard(modifier: Modifier = Modifier, amount: Double, balance: Balance, amountDetails: Double) {
    Column(
        modifier = Modifier.padding(currentDensity().medium),
        verticalArrangement = Arrangement.spacedBy(currentDensity().medium)
    ) {
        Text(
            text = stringResource(2132019079),
            modifier = Modifier.padding(vertical = currentDensity().medium).semantics { heading() },
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.titleMedium
        )
        ProvideTextStyle(AppTypography.bodyMedium) {
            AmountRow(stringResource(R.string.current_charges), amount)
        }
        HorizontalDivider()
        // The previous-balance row and its divider are drawn only for Balance values other than
        // Balance.Zero.
        if (balance !is Balance.Zero) {
            ProvideTextStyle(AppTypography.bodyMedium) {
                AmountRow(stringResource(R.string.previous_balance), balance.amount)
            }
            HorizontalDivider()
        }
        // The total row uses the body style with bold weight, which sets it apart from the other
        // rows.
        ProvideTextStyle(AppTypography.bodyMedium.copy(fontWeight = FontWeight.Bold)) {
            AmountRow(stringResource(R.string.total_due), balance.amount)
        }
        // Credits appear only for a strictly positive value. With 0.0 or a negative amountDetails,
        // both the row and its leading divider are left out.
        if (amountDetails > 0.0) {
            HorizontalDivider()
            ProvideTextStyle(AppTypography.bodyMedium) {
                AmountRow(stringResource(R.string.credits), amountDetails)
            }
        }
    }
}

/**
 * Bounded date picker that reports the chosen day through onChange only when the OK button is
 * pressed, not on every tap in the calendar. Material3's DatePicker works in UTC epoch
 * milliseconds, so LocalDate values are converted at UTC midnight going in and read back in UTC
 * coming out. That keeps the same calendar day whatever the device's time zone is.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateRangeSection(
    modifier: Modifier = Modifier,
    selectedDate: LocalDate,
    minDate: LocalDate,
    maxDate: LocalDate,
    onChange: (LocalDate) -> Unit
) {
    // The selected day's UTC start of day is used as both the initial selection and the first
    // month shown, so the picker opens on the month that holds selectedDate.
    val initialMillis = selectedDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    // Restricts the picker to the allowed payment window
    val selectableDates = object : SelectableDates {
        // Both bounds are inclusive. With minDate on the 5th and maxDate on the 20th, the 5th and
        // the 20th can be picked, but the 4th and the 21st cannot.
        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            val date = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate()
            return !date.isBefore(minDate) && !date.isAfter(maxDate)
        }
    }
    // The SelectableDates object is built anew on each recomposition, but rememberDatePickerState
    // keeps its first inputs. New minDate or maxDate values therefore may not reach a picker that
    // is already shown.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialMillis,
        initialDisplayedMonthMillis = initialMillis,
        selectableDates = selectableDates
    )

    Column(
        modifier = modifier.padding(vertical = currentDensity().medium),
        verticalArrangement = Arrangement.spacedBy(currentDensity().medium)
    ) {
        Text(
            text = stringResource(2132018204),
            modifier = Modifier.padding(horizontal = currentDensity().medium).semantics { heading() },
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.titleMedium
        )
        // Title, headline and the input-mode toggle are turned off, so only the calendar grid is
        // shown under this section's own heading.
        DatePicker(
            state = datePickerState,
            title = null,
            headline = null,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(containerColor = MaterialTheme.colorScheme.surface)
        )
        // If nothing is selected, selectedDateMillis is null, onChange is not called and the
        // caller's sheet stays open.
        PrimaryButton(
            onClick = {
                datePickerState.selectedDateMillis?.let { millis ->
                    onChange(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate())
                }
            },
            modifier = Modifier.padding(horizontal = currentDensity().medium),
            content = { Text(stringResource(android.R.string.ok)) }
        )
    }
}

/**
 * Labelled checkbox row. The whole inner row is the touch target and carries the checkbox role for
 * accessibility.
 */
@Composable
fun ToggleOptionRow(modifier: Modifier = Modifier, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = currentDensity().medium),
        horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(currentDensity().small)
        ) {
            Text(
                stringResource(2132019160),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.labelMedium
            )
            // minimumInteractiveComponentSize pads the row to at least the platform's minimum
            // touch size when the content is smaller.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .minimumInteractiveComponentSize()
                    .toggleable(value = checked, role = Role.Checkbox, onValueChange = { onChange(!checked) }),
                horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
                verticalAlignment = Alignment.Top
            ) {
                // onCheckedChange is null, so the Checkbox only shows the state and does not take
                // clicks. Taps land on the toggleable row instead, and there is a single click
                // handler.
                Checkbox(checked = checked, onCheckedChange = null)
                Text(
                    stringResource(2132019158),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTypography.bodyMedium
                )
            }
        }
    }
}

/**
 * Card that lists a payment's amount, date and confirmation number, plus a pending note and any
 * remaining balance. mergeDescendants makes the card one accessibility node, so its texts are read
 * together.
 */
@Composable
fun PaymentConfirmationCard(
    modifier: Modifier = Modifier,
    autopay: Boolean,
    isSuccess: Boolean,
    isPending: Boolean,
    amount: Double,
    paymentDate: LocalDate,
    confirmationNumber: String,
    balance: Double,
    dueDate: LocalDate,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = currentDensity().medium)
            .semantics(mergeDescendants = true) {}
    ) {
        Column(
            modifier = Modifier.padding(currentDensity().medium),
            verticalArrangement = Arrangement.spacedBy(currentDensity().small)
        ) {
            AmountRow(stringResource(R.string.payment_amount), amount)
            Text(formatPaymentDate(paymentDate), style = AppTypography.bodyLarge)
            Text(confirmationNumber, style = AppTypography.caption)
            // The pending note shows whenever isPending is true or isSuccess is false. Only
            // isSuccess true with isPending false hides it.
            if (isPending || !isSuccess) {
                Text(stringResource(R.string.payment_pending), style = AppTypography.caption)
            }
            // The remaining balance and its due date appear only when autopay is off and the
            // balance is strictly above zero.
            if (!autopay && balance > 0.0) {
                AmountRow(stringResource(R.string.remaining_balance), balance)
                Text(formatPaymentDate(dueDate), style = AppTypography.caption)
            }
        }
    }
}

/**
 * Amount block with a large formatted balance, a status caption that depends on the Balance
 * subtype, an optional red caption, and optional breakdown and edit controls. When autopay is
 * true, the whole block is drawn at 0.38 alpha and the amount texts get shimmerModifier(true).
 */
@Composable
fun BillAmountDetails(
    autopay: Boolean,
    showDetails: Boolean,
    balance: Balance,
    amount: Double,
    modifier: Modifier = Modifier,
    onDetails: () -> Unit,
    onEdit: (() -> Unit)?,
) {
    // then() adds the alpha only in the autopay case. Otherwise the base modifier is used
    // unchanged.
    val baseModifier = Modifier.fillMaxWidth().padding(start = currentDensity().medium)
    Column(
        modifier = baseModifier.then(if (autopay) Modifier.alpha(0.38f) else Modifier),
        verticalArrangement = Arrangement.spacedBy(currentDensity().small),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(2132018825),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.labelMedium
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(currentDensity().small),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "$ ",
                        modifier = Modifier.semantics { contentDescription = "" },
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.headlineMedium
                    )
                    // The visible text comes from a format resource filled with
                    // balance.formattedAmount, while screen readers get formattedAmount itself.
                    Text(
                        stringResource(2132018850, balance.formattedAmount),
                        modifier = shimmerModifier(autopay).semantics {
                            contentDescription = balance.formattedAmount.toString()
                        },
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTypography.headlineMedium
                    )
                    // The breakdown icon appears only when autopay is off and at least one of
                    // balance.amount or amount is positive. For example, a zero balance with a 5.0
                    // amount still shows it.
                    if (!autopay && (balance.amount > 0.0 || amount > 0.0)) {
                        Icon(
                            painter = painterResource(2131231340),
                            contentDescription = "view bill breakdown",
                            modifier = Modifier
                                .padding(start = currentDensity().small)
                                .clickable(enabled = showDetails, onClick = { onDetails() }),
                            tint = MaterialTheme.colorScheme.secondary
                        )
                    }
                }
                // Each of the three Balance subtypes is handled here. Scheduled shows its amount
                // and date, Due shows its due date, and Zero adds no caption.
                when (balance) {
                    is Balance.Scheduled -> Text(
                        stringResource(2132019154, balance.scheduledAmount, balance.scheduledDate),
                        modifier = shimmerModifier(autopay),
                        style = AppTypography.caption
                    )
                    is Balance.Due -> Text(
                        stringResource(2132019153, balance.dueDate),
                        modifier = shimmerModifier(autopay),
                        style = AppTypography.caption
                    )
                    is Balance.Zero -> Unit
                }
                // Error-colored caption filled with amount, shown only when autopay is off and
                // amount is strictly positive.
                if (!autopay && amount > 0.0) {
                    Text(
                        stringResource(2132019157, amount),
                        color = MaterialTheme.colorScheme.error,
                        style = AppTypography.caption
                    )
                }
            }
            // A null onEdit removes the edit button. A non-null one is drawn but follows
            // showDetails for its enabled state.
            if (onEdit != null) {
                IconButton(
                    onClick = onEdit,
                    enabled = showDetails,
                    colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.secondary)
                ) {
                    Icon(Icons.Filled.Edit, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Date row with a heading, the formatted date, four optional captions and an optional edit button,
 * merged into one accessibility node. second and third add error-colored captions, fourth and
 * fifth add plain ones, and first together with fourth controls whether editing is allowed.
 */
@Composable
fun AutopayInfoSection(
    modifier: Modifier = Modifier,
    date: LocalDate,
    first: Boolean,
    second: Boolean,
    third: Boolean,
    fourth: Boolean,
    fifth: Boolean,
    onClick: (() -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = currentDensity().medium)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(currentDensity().small),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(2132019162),
                modifier = Modifier.semantics { heading() },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.labelMedium
            )
            // formatPaymentDate adds a "Today, " prefix when date equals the device's current day.
            Text(formatPaymentDate(date), style = AppTypography.bodyLarge)
            if (second) {
                Text(
                    text = stringResource(2132019136),
                    color = MaterialTheme.colorScheme.error,
                    style = AppTypography.caption
                )
            }
            if (third) {
                Text(
                    text = stringResource(2132018831),
                    color = MaterialTheme.colorScheme.error,
                    style = AppTypography.caption
                )
            }
            if (fourth) Text(text = stringResource(2132019138), style = AppTypography.caption)
            if (fifth) Text(text = stringResource(2132018834), style = AppTypography.caption)
        }
        // The edit button is enabled only when first is true and fourth is false. For example,
        // first=true with fourth=true gives a disabled button.
        if (onClick != null) {
            IconButton(
                onClick = onClick,
                enabled = first && !fourth,
                colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.secondary)
            ) {
                Icon(Icons.Filled.Edit, contentDescription = null)
            }
        }
    }
}


/**
 * Payment method row with three cases. When selected is true, it draws a fixed image and two fixed
 * texts under shimmerModifier(true) and ignores icon. Otherwise a non-null icon is shown through
 * WalletItemRow, and with neither it shows a plain resource text. An optional edit button follows
 * the enabled flag.
 */
@Composable
fun PaymentMethodCard(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean,
    icon: WalletItem?,
    onClick: (() -> Unit)?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = currentDensity().medium)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(currentDensity().small),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(2132019044),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.labelMedium
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (selected) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(currentDensity().medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(2131231433),
                        contentDescription = null,
                        modifier = shimmerModifier(true)
                    )
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(currentDensity().extraSmall),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text("**** 1234", modifier = shimmerModifier(true), style = AppTypography.bodyLarge)
                        Text(
                            "this is a description of the wallet item",
                            modifier = shimmerModifier(true),
                            style = AppTypography.caption
                        )
                    }
                }
            } else if (icon != null) {
                // Expired is checked first, so an item that is both expired and default gets the
                // warning icon, not the star. An item that is neither gets no trailing icon.
                val trailing: (@Composable () -> Unit)? = if (icon.isExpired) {
                    { Icon(Icons.Filled.Warning, contentDescription = null) }
                } else if (icon.isDefault) {
                    { Icon(Icons.Filled.Star, contentDescription = null) }
                } else {
                    null
                }
                // weight(1f) lets the wallet row fill the width left beside the optional edit
                // button.
                WalletItemRow(icon, Modifier.weight(1f), false, trailingAction = trailing)
            } else {
                Text(
                    stringResource(2132019042),
                    modifier = Modifier.weight(1f),
                    style = AppTypography.bodyMedium
                )
            }
            // Like the other rows, a null onClick removes the edit button entirely instead of
            // disabling it.
            if (onClick != null) {
                IconButton(
                    onClick = onClick,
                    enabled = enabled,
                    colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.secondary)
                ) {
                    Icon(Icons.Filled.Edit, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Payment form for the loaded state. It keeps the sheet, dialog and selection flags in remembered
 * state local to this composable, and sends every data change up as a PaymentEvent. The selected
 * wallet item is kept here as well. It goes out with CardSelected and again with Submit, and it
 * takes priority over state.selectedCard in the payment method row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentFlowScreen(state: PaymentUiState.Loaded, onEvent: (PaymentEvent) -> Unit) {
    val showAmountSheet = remember { mutableStateOf(false) }
    val showDatePicker = remember { mutableStateOf(false) }
    val showPaymentMethods = remember { mutableStateOf(false) }
    val showBreakdown = remember { mutableStateOf(false) }
    val showWalletSheet = remember { mutableStateOf(false) }
    val showCancelDialog = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }
    val selectedWalletItem = remember { mutableStateOf<WalletItem?>(null) }
    // Root-relative position of the bottom button, written by onGloballyPositioned after each
    // layout and passed to CelebrationOverlay as its origin.
    val buttonOffset = remember { mutableStateOf(Offset.Zero) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on the message, so a new message cancels the running effect and starts a new one.
    // showSnackbar suspends until the snackbar is dismissed, and only then is MessageShown sent,
    // which lets the view model clear the message. A null message ends the effect at once.
    LaunchedEffect(state.message) {
        val message = state.message ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message.resolve(context))
        onEvent(PaymentEvent.MessageShown)
    }

    // The overlay runs while state.showAnimation is true and reports AnimationFinished when it
    // ends. The view model decides when to turn the flag off.
    CelebrationOverlay(
        visible = state.showAnimation,
        durationMillis = 1000,
        delayMillis = 0L,
        origin = buttonOffset.value,
        onFinished = { onEvent(PaymentEvent.AnimationFinished) },
        content = {
            AppScreen(
                topBar = { scrollBehavior ->
                    AppTopBar(
                        title = stringResource(2132018473),
                        onNavigationClick = { onEvent(PaymentEvent.NavigateUp) },
                        navigationIcon = NavigationIconType.Close,
                        scrollBehavior = scrollBehavior
                    )
                },
                bottomBar = {
                    PrimaryButton(
                        onClick = { onEvent(PaymentEvent.Submit(selectedWalletItem.value)) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(currentDensity().medium)
                            .onGloballyPositioned { coordinates -> buttonOffset.value = coordinates.positionInRoot() },
                        content = { Text(stringResource(android.R.string.ok)) }
                    )
                },
                snackbarHost = { SnackbarHost(snackbarHostState) },
                content = {
                    // The sheets and the dialog open over the screen while their flag is set.
                    if (showDatePicker.value) {
                        // Dismissing the sheet only clears the flag. No date event is sent unless
                        // OK is pressed in DateRangeSection.
                        ModalBottomSheet(onDismissRequest = { setFlag(showDatePicker, false) }) {
                        // On OK the sheet flag is cleared before the event is sent. The new date
                        // comes back through state.paymentDate, not through this composable.
                        DateRangeSection(
                            selectedDate = state.paymentDate,
                            minDate = state.minPaymentDate,
                            maxDate = state.maxPaymentDate,
                            onChange = { date ->
                                setFlag(showDatePicker, false)
                                onEvent(PaymentEvent.PaymentDateChanged(date))
                            }
                        )
                        }
                    }
                    if (showAmountSheet.value) {
                        // The amount editor's upper limit, maximum and default are all taken from
                        // the current balance amount, and its lower limit from state.minAmount.
                        // Submitting closes the sheet and sends AmountChanged.
                        ModalBottomSheet(onDismissRequest = { setFlag(showAmountSheet, false) }) {
                            AmountEditor(
                                amount = state.amount,
                                minAmount = state.minAmount,
                                maxAmount = state.maxAmount,
                                lowerLimit = state.minAmount,
                                upperLimit = state.balance.amount,
                                allowOverLimit = false,
                                validation = PaymentViewModel.ValidationState.NONE,
                                maxAmountLimit = state.balance.amount,
                                defaultAmount = state.balance.amount,
                                updateAmount = { amount ->
                                    setFlag(showAmountSheet, false)
                                    onEvent(PaymentEvent.AmountChanged(amount))
                                }
                            )
                        }
                    }
                    if (showPaymentMethods.value) {
                        // The sheet receives only display names, so the chosen name is matched
                        // back to a wallet item. If names repeat, the first match wins. If no item
                        // matches, nothing is selected, and the sheet closes either way.
                        WalletSheet(
                            onDismiss = { setFlag(showPaymentMethods, false) },
                            onItemClick = { name ->
                                state.walletItems.firstOrNull { it.displayName == name }?.let { card ->
                                    selectedWalletItem.value = card
                                    // The selection is stored locally and also sent to the view
                                    // model, so the row updates before any new state arrives.
                                    onEvent(PaymentEvent.CardSelected(card))
                                }
                                setFlag(showPaymentMethods, false)
                            },
                            onAddClick = { setFlag(showPaymentMethods, false) },
                            walletItems = state.walletItems.map { it.displayName },
                            onItemAction = null,
                            onItemSecondaryAction = null,
                            fabContent = null,
                            containerColor = MaterialTheme.colorScheme.surface,
                            contentColor = MaterialTheme.colorScheme.onSurface
                        )
                    }
                    if (showCancelDialog.value) {
                        // Confirming closes the dialog, then sends CancelPayment. Both the dismiss
                        // button and a tap outside only close it.
                        AlertDialog(
                            onDismissRequest = { setFlag(showCancelDialog, false) },
                            confirmButton = {
                                TextButton(onClick = {
                                    setFlag(showCancelDialog, false)
                                    onEvent(PaymentEvent.CancelPayment)
                                }) { Text(stringResource(R.string.cancel_payment_confirm)) }
                            },
                            dismissButton = { TextButton(onClick = { setFlag(showCancelDialog, false) }) { Text(stringResource(android.R.string.cancel)) } },
                            text = { Text(stringResource(R.string.cancel_payment_message)) }
                        )
                    }
                    BillSummaryCard(amount = state.amount, balance = state.balance, amountDetails = state.credit)
                    BillAmountDetails(
                        autopay = state.isLoading,
                        showDetails = !showConfirmDialog.value,
                        balance = state.balance,
                        amount = state.credit,
                        onDetails = { setFlag(showBreakdown, true) },
                        onEdit = { setFlag(showAmountSheet, true) }
                    )
                    PaymentMethodCard(
                        selected = state.isLoading,
                        enabled = !showCancelDialog.value,
                        icon = selectedWalletItem.value ?: state.selectedCard,
                        onClick = { setFlag(showPaymentMethods, true) }
                    )
                    AutopayInfoSection(
                        date = state.paymentDate,
                        first = !state.isLoading,
                        second = false,
                        third = false,
                        fourth = false,
                        fifth = false,
                        onClick = { setFlag(showDatePicker, true) }
                    )
                    // A scheduled payment being edited can also be cancelled.
                    if (state.isEditMode) {
                        // Shown only when state.isEditMode is true. It opens the confirmation
                        // dialog and does not cancel directly.
                        TextButton(onClick = { setFlag(showCancelDialog, true) }, modifier = Modifier.padding(start = currentDensity().medium)) {
                            Text(stringResource(R.string.cancel_payment_button), color = MaterialTheme.colorScheme.error)
                        }
                    }
                }
            )
        }
    )
}

/**
 * Entry composable for the billing flow. It builds the view model through Hilt's assisted factory,
 * passing title, navigateUp and updateRootScreens to create. It then collects uiState with
 * lifecycle awareness and picks a screen for each state. Navigation events go to the caller's
 * callbacks, links open through an activity-result launcher whose result returns to the view
 * model, and every other event goes to viewModel.onEvent.
 */
@Composable
fun BillingHomeScreen(
    title: String,
    navigateUp: () -> Unit,
    updateRootScreens: () -> Unit,
    viewTerms: () -> Unit,
    navigateContactUs: () -> Unit,
    navigateAssistance: (String) -> Unit,
    navigateAutopay: () -> Unit,
    navigatePaperless: (Boolean) -> Unit,
    viewModel: PaymentViewModel = hiltViewModel<PaymentViewModel, PaymentViewModel.ServiceScreenFactory>(
        creationCallback = { factory -> factory.create(title, navigateUp, updateRootScreens) }
    ),
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The launcher is registered during composition, as the activity-result API requires, and
    // every result is handed to viewModel.onActivityResult.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onActivityResult(result)
    }
    // receiveAsFlow reads events from a channel, so each message is taken by one collector and
    // shown once as a toast. Keying on viewModel keeps the collector running across
    // recompositions.
    LaunchedEffect(viewModel) {
        viewModel.events.receiveAsFlow().collect { message ->
            Toast.makeText(context, message.resolve(context), Toast.LENGTH_SHORT).show()
        }
    }
    // Only a loaded state has onProcessingChanged. It is called when the effect first runs and
    // again each time isProcessing changes, because the effect restarts on a new key.
    val loadedState = uiState.value as? PaymentUiState.Loaded
    if (loadedState != null) {
        LaunchedEffect(loadedState.isProcessing) {
            loadedState.onProcessingChanged()
        }
    }
    AppTheme {
        // Rebuilt on each recomposition. It captures the current callbacks and launcher, so the
        // child screens always send events through the latest ones.
        val onEvent: (PaymentEvent) -> Unit = { event ->
            when (event) {
                PaymentEvent.NavigateUp -> navigateUp()
                PaymentEvent.ViewTerms -> viewTerms()
                PaymentEvent.ContactUs -> navigateContactUs()
                is PaymentEvent.Assistance -> navigateAssistance(event.topic)
                PaymentEvent.Autopay -> navigateAutopay()
                is PaymentEvent.Paperless -> navigatePaperless(event.enrolled)
                is PaymentEvent.OpenLink -> launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                else -> viewModel.onEvent(event)
            }
        }
        // Any state other than Loaded, Completed or Error draws nothing inside the theme.
        when (val state = uiState.value) {
            is PaymentUiState.Loaded -> PaymentFlowScreen(state, onEvent)
            is PaymentUiState.Completed -> TermsAgreementScreen(state, onEvent)
            is PaymentUiState.Error -> ErrorScreen(state, onEvent)
            else -> Unit
        }
    }
}

/**
 * Completion screen. The title resource depends on state.isAutopay, the close icon sends Close,
 * and the centered button sends Done only while state.buttonEnabled is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TermsAgreementScreen(state: PaymentUiState.Completed, onClose: (PaymentEvent) -> Unit) {
    AppScreen(
        topBar = {
            val titleRes = when (state.isAutopay) {
                true -> 2132018561
                false -> 2132018473
            }
            AppTopBar(
                title = stringResource(titleRes),
                onNavigationClick = { onClose(PaymentEvent.Close) },
                navigationIcon = NavigationIconType.Close
            )
        },
        scrollable = false,
        content = {
            Column(
                modifier = Modifier.padding(currentDensity().medium).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(currentDensity().medium, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(2131231417), contentDescription = null)
                Text(
                    stringResource(2132019475),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = AppTypography.headlineSmall
                )
                AppFilledButton(
                    onClick = { onClose(PaymentEvent.Done) },
                    enabled = state.buttonEnabled,
                    content = { Text(stringResource(android.R.string.ok)) }
                )
            }
        }
    )
}

/**
 * Error screen that shows a generic message. Its only action, the close icon, sends
 * PaymentEvent.Close through the callback named onRetry, and the title follows state.isAutopay as
 * on the completion screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorScreen(state: PaymentUiState.Error, onRetry: (PaymentEvent) -> Unit) {
    AppScreen(
        topBar = { scrollBehavior ->
            val titleRes = when (state.isAutopay) {
                true -> 2132018561
                false -> 2132018473
            }
            AppTopBar(
                title = stringResource(titleRes),
                onNavigationClick = { onRetry(PaymentEvent.Close) },
                navigationIcon = NavigationIconType.Close,
                scrollBehavior = scrollBehavior
            )
        },
        scrollable = false,
        content = {
            Text(stringResource(R.string.generic_error_message))
        }
    )
}

/**
 * Single setter for the screen's Boolean flags. Writing to MutableState triggers recomposition of
 * the composables that read the flag.
 */
fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}


/**
 * Formats a date with DateFormats.longDateFormat. When the date equals LocalDate.now(), which uses
 * the device's default time zone, it adds the prefix "Today, " before the formatted date.
 */
fun formatPaymentDate(date: LocalDate): String {
    return if (date == LocalDate.now()) {
        "Today, ${DateFormats.longDateFormat.format(date)}"
    } else {
        DateFormats.longDateFormat.format(date)
    }
}
