/*
 * Renders the auto-pay settings screen in Jetpack Compose and connects it to its view model.
 * AutoPayHost collects the view model's state and registers an activity-result launcher. It sends
 * each AutoPayAction either to the navigation callbacks or to the view model. AutoPayScreen turns
 * the state into a top bar, a bottom action bar and ContentSection, and keeps local boolean flags
 * that open dialogs and bottom sheets over the content. Amount and payment-date edits are held as
 * local drafts and are sent as actions only when the user saves the sheet, while errors arrive
 * through a Flow and appear as toasts.
 */
package app.billing.autopay

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.draratix.mobile.R
import app.bank.BankType
import app.bridge.AppAlertDialog
import app.bridge.AppBottomSheet
import app.bridge.AppScreen
import app.bridge.AppTextField
import app.bridge.BottomButtonBar
import app.bridge.BottomButtonBarWithNote
import app.bridge.DayOfMonthPicker
import app.bridge.ListRow
import app.bridge.OutageHeaderBar
import app.bridge.PrimaryPillButton
import app.bridge.RadioRow
import app.bridge.SecondaryPillButton
import app.bridge.SegmentedTabs
import app.payment.AddCardSheet
import app.payment.PaymentMethodSheet
import app.payment2.AutoPaySettings
import app.payment2.Card
import app.textfield.UiText
import app.textfield.currentDensity as spacing
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale
import kotlinx.coroutines.flow.Flow
import android.widget.Toast
import kotlin.math.roundToInt
import androidx.compose.material3.Card as MaterialCard

/**
 * All data shown comes from viewState and every change leaves through actions; only which overlay
 * is open and the amount/date drafts live here. These use remember rather than rememberSaveable,
 * so they reset whenever the screen leaves composition, including on a configuration change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoPayScreen(
    viewState: AutoPayViewState,
    errorChannel: Flow<UiText>,
    actions: (AutoPayAction) -> Unit
) {
        // Each flag drives one overlay in the content block: setting it true shows that dialog or
        // sheet on the next recomposition, and the overlay's dismiss handler sets it back to
        // false.
        var showConfirm by remember { mutableStateOf(false) }
        var showTerms by remember { mutableStateOf(false) }
        var showEdit by remember { mutableStateOf(false) }
        var showCancel by remember { mutableStateOf(false) }
        // Local flag for the unenroll sheet, opened from the bottom bar when
        // viewState.autoPayEnabled is true; it is separate from viewState.showBanner, which only
        // enables the bottom buttons.
        var showBanner by remember { mutableStateOf(false) }
        var showSheet by remember { mutableStateOf(false) }
        var showDialog by remember { mutableStateOf(false) }
        var showHeader by remember { mutableStateOf(false) }
        // Set when the date option before the due date is chosen in the amount/date sheet; it
        // opens the day-of-month picker on top of that sheet.
        var showSummary by remember { mutableStateOf(false) }
        // Local flag for the discard sheet; it is separate from viewState.showFooter, which picks
        // the save-changes bottom button and is passed to ContentSection as isEditing.
        var showFooter by remember { mutableStateOf(false) }
        // Draft amount for the amount/date sheet. It is keyed on viewState.amount, so a new amount
        // from the state replaces the draft. Otherwise the draft outlives a dismissed sheet, and
        // reopening it shows the unsaved edit.
        var sheetKey by remember(viewState.amount) { mutableStateOf(viewState.amount) }
        // Draft payment date, built the same way as the amount draft but keyed on
        // viewState.walletState, which this screen treats as the PaymentDate.
        var dialogKey by remember(viewState.walletState) { mutableStateOf(viewState.walletState) }
        val context = LocalContext.current

        // Keyed on the Flow instance, so collection restarts only if a different flow is passed
        // and stops when the screen leaves composition; each message is resolved against the
        // current context at the moment it arrives.
        LaunchedEffect(errorChannel) {
            errorChannel.collect { message -> Toast.makeText(context, message.resolve(context), Toast.LENGTH_SHORT).show() }
        }

        // AppScreen hands its scroll behavior to the topBar lambda as it, and the header uses it
        // to react to content scrolling.
        AppScreen(
            topBar = {
                OutageHeaderBar.renderTitledHeader(
                    title = stringResource(R.string.auto_pay_title),
                    onClick = { actions(AutoPayAction.NavigateUp) },
                    actions = {
                        IconButton(onClick = { showConfirm = true }) {
                            Icon(Icons.Outlined.Info, contentDescription = null)
                        }
                    },
                    scrollBehavior = it
                )
            },
            bottomBar = {
                if (viewState.isLoading.not() && viewState.isError.not()) {
                    // Three cases, all enabled by viewState.showBanner. If dark is false, the bar
                    // shows Enroll. If dark is true and showFooter is true, it shows save-changes,
                    // which sends Modify. If dark is true and showFooter is false, it shows the
                    // cancel button with a note.
                    if(viewState.dark.not()){
                        BottomButtonBar(enabled = viewState.showBanner, onClick = { actions(AutoPayAction.Enroll) }) {
                            Text(stringResource(R.string.auto_pay_enroll_button))
                        }
                    } else {
                    if (viewState.showFooter) {
                        BottomButtonBar(enabled = viewState.showBanner, onClick = { actions(AutoPayAction.Modify) }) {
                            Text(stringResource(R.string.auto_pay_save_changes_button_text))
                        }
                    } else {
                        // The cancel button only opens a sheet and sends no action. If
                        // viewState.autoPayEnabled is true, it opens the unenroll sheet; otherwise
                        // it opens the discard sheet.
                        BottomButtonBarWithNote(
                            enabled = viewState.showBanner,
                            onClick = {
                                if (viewState.autoPayEnabled) showBanner = true else showFooter = true
                            },
                            content = { Text(stringResource(R.string.auto_pay_cancel_button_text)) },
                            note = { Text(stringResource(R.string.auto_pay_cancel_note), style = TypographyScale.caption) }
                        )
                    }}
                }
            },
        ) {
                // The dialogs and sheets open over the screen while their flag is set.
                if (showConfirm) {
                    // Info dialog opened by the top bar's icon button.
                    AppAlertDialog(
                        onDismiss = { showConfirm = false },
                        title = { Title() },
                        textContentColor = MaterialTheme.colorScheme.onSurface,
                        text = { Text(stringResource(R.string.auto_pay_info_message)) }
                    )
                }

                // Terms dialog opened from the terms sheet. It is placed after that sheet, so it
                // draws over it while both flags are set.
                if (showTerms) {
                    AppAlertDialog(
                        onDismiss = { showTerms = false },
                        title = { Text(stringResource(R.string.auto_pay_terms_title)) },
                        textContentColor = MaterialTheme.colorScheme.onSurface,
                        text = { Text(stringResource(R.string.auto_pay_terms_message)) }
                    )
                }

                if (showEdit) {
                    AppAlertDialog(
                        onDismiss = { showEdit = false },
                        title = { Text(stringResource(R.string.auto_pay_edit_title)) },
                        textContentColor = MaterialTheme.colorScheme.onSurface,
                        text = { Text(stringResource(R.string.auto_pay_edit_message)) }
                    )
                }

                // Terms sheet opened by ContentSection's terms button. Its primary button sends
                // Enroll but leaves showCancel set, so the sheet stays open until dismissed; its
                // text buttons open the terms and edit dialogs on top.
                if (showCancel) {
                    AppBottomSheet(
                        onDismiss = { showCancel = false },
                        buttons = {
                            PrimaryPillButton(
                                onClick = { actions(AutoPayAction.Enroll) },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(stringResource(R.string.auto_pay_enroll_button))
                            }
                        },
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.onSurface
                    ) {
                        TextButton(onClick = { showTerms = true }) {
                            Text(stringResource(R.string.auto_pay_terms_title))
                        }
                        TextButton(onClick = { showEdit = true }) {
                            Text(stringResource(R.string.auto_pay_edit_title))
                        }
                    }
                }

                // Unenroll confirmation: the primary button sends Unenroll and then clears its own
                // flag, so the sheet closes right after the action is dispatched.
                if (showBanner) {
                    AppBottomSheet(
                        onDismiss = { showBanner = false },
                        buttons = {
                            PrimaryPillButton(
                                onClick = {
                                    actions(AutoPayAction.Unenroll(""))
                                    showBanner = false
                                },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(stringResource(R.string.auto_pay_cancel_button_text))
                            }
                        },
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.onSurface
                    ) {
                        Text(stringResource(R.string.auto_pay_unenroll_message), style = TypographyScale.bodyMedium)
                    }
                }

                // Lists viewState.cards and marks the card equal to viewState.selectedCard.
                // Picking one sends ChangePaymentMethod and closes the sheet. Add-new opens
                // AddCardSheet without clearing showSheet, so this sheet is still open after a
                // card is added.
                if (showSheet) {
                    PaymentMethodSheet(
                        onDismiss = { showSheet = false },
                        onSelect = { card ->
                            actions(AutoPayAction.ChangePaymentMethod(card))
                            showSheet = false
                        },
                        onAddNew = { showDialog = true },
                        items = viewState.cards,
                        itemKey = { it.id },
                        isSelected = { card -> card == viewState.selectedCard },
                        title = { Text(stringResource(R.string.auto_pay_payment_method_label)) },
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.onSurface
                    )
                }

                // Adding a card sends it straight to ChangePaymentMethod and closes only this
                // sheet.
                if (showDialog) {
                    AddCardSheet(
                        onDismiss = { showDialog = false },
                        onCardAdded = { card ->
                            actions(AutoPayAction.ChangePaymentMethod(card))
                            showDialog = false
                        },
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.onSurface
                    )
                }

                // Amount/date sheet opened from ContentSection's amount row. Save sends the amount
                // action before the date action, as two separate actions, and then closes the
                // sheet. Dismissing sends nothing, but the drafts keep their edits.
                if (showHeader) {
                    AppBottomSheet(
                        onDismiss = { showHeader = false },
                        buttons = {
                            PrimaryPillButton(
                                onClick = {
                                    actions(AutoPayAction.ChangePaymentAmountSetting(sheetKey))
                                    actions(AutoPayAction.ChangePaymentDateSetting(dialogKey))
                                    showHeader = false
                                },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(stringResource(R.string.auto_pay_save_changes_button_text))
                            }
                        },
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.onSurface
                    ) {
                        // The sheet edits only the drafts. Each time the date option before the
                        // due date is chosen, the day picker opens again.
                        AmountAndDateOptions(
                            amount = sheetKey,
                            onAmountChange = { sheetKey = it },
                            date = dialogKey,
                            onDateChange = {
                                dialogKey = it
                                if (it is AutoPaySettings.PaymentDate.BeforeDueDate) showSummary = true
                            }
                        )
                    }
                }

                // Picking a day replaces the date draft with the picker's value and closes the
                // picker. Dismissing it leaves the draft as the before-due-date option chosen by
                // the radio.
                if (showSummary) {
                    ModalBottomSheet(onDismissRequest = { showSummary = false }) {
                        DayOfMonthPicker(
                            selected = dialogKey,
                            onSelect = {
                                dialogKey = it
                                showSummary = false
                            }
                        )
                    }
                }

                // Discard confirmation: the flag is cleared before NavigateUp is sent, and the
                // host turns that action into navigateUp(false).
                if (showFooter) {
                    AppBottomSheet(
                        onDismiss = { showFooter = false },
                        buttons = {
                            PrimaryPillButton(
                                onClick = {
                                    showFooter = false
                                    actions(AutoPayAction.NavigateUp)
                                },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(stringResource(R.string.auto_pay_discard_button))
                            }
                        }
                    ) {
                        Text(stringResource(R.string.auto_pay_discard_message), style = TypographyScale.bodyMedium)
                    }
                }
            // While isLoading is true, the content area is empty. Note the mapping into
            // ContentSection: dark becomes autoPayEnabled, showFooter becomes isEditing,
            // autoPayEnabled becomes termsAccepted and walletState becomes the date, and isError
            // disables the rows.
            Crossfade(targetState = viewState.isLoading) { isLoading ->
                if (!isLoading) {
                    ContentSection(
                        isLocked = viewState.isError,
                        autoPayEnabled = viewState.dark,
                        isEditing = viewState.showFooter,
                        card = viewState.selectedCard,
                        onCardClick = { showSheet = true },
                        amount = viewState.amount,
                        date = viewState.walletState,
                        onAmountClick = { showHeader = true },
                        onTermsClick = { showCancel = true },
                        termsAccepted = viewState.autoPayEnabled,
                        onTermsAcceptedChange = { actions(AutoPayAction.AcceptTerms(it)) }
                    )
                }
            }
        }
}

/**
 * The view model comes from Hilt's assisted factory, so it receives navigateUp itself. The
 * creation callback runs only when the view model is first created for its owner; a later
 * navigateUp lambda is not passed to an existing instance.
 */
@Composable
fun AutoPayHost(
    navigateUp: (Boolean) -> Unit,
    navigateTerms: () -> Unit,
    vm: AutoPayViewModel = hiltViewModel<AutoPayViewModel, AutoPayViewModel.ScreenModuleFactory>(
        creationCallback = { factory -> factory.create(navigateUp) }
    )
) {
    LaunchedEffect(Unit) { }
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest state.
    val viewState by vm.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The launcher is registered here so the view model can start activities through it. Their
    // results come back through onActivityResult.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        vm.onActivityResult(result)
    }
    AppTheme {
        AutoPayScreen(
            viewState = viewState,
            errorChannel = vm.errorChannel,
            actions = { action ->
                when (action) {
                    // Navigation actions are handled here and never reach the view model.
                    // NavigateUp always passes false, and every other action goes to onAction with
                    // the context and launcher.
                    AutoPayAction.NavigateUp -> navigateUp(false)
                    AutoPayAction.NavigateTerms -> navigateTerms()
                    else -> vm.onAction(action, context, launcher)
                }
            }
        )
    }
}


/* ─────────────────────────────────────  SUB-COMPOSABLES  ───────────────────────────────────── */

@Composable
private fun Title() {
    // Title slot of the info dialog, drawn in body style with onSurface color to match the dialog
    // text.
    Text(
        text = stringResource(R.string.auto_pay_info_title),
        color = MaterialTheme.colorScheme.onSurface,
        style = TypographyScale.bodyMedium
    )
}

/**
 * Status card. The title color switches to the error color when hasError is true. compact hides
 * the amount line.
 */
@Composable
private fun Summary(
    modifier: Modifier = Modifier,
    autoPayEnabled: Boolean,
    compact: Boolean,
    hasError: Boolean,
        amount: Double,
) {
    MaterialCard(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(spacing().medium)
        ) {
            Text(
                text = stringResource(if (autoPayEnabled) R.string.auto_pay_status_on else R.string.auto_pay_status_off),
                style = TypographyScale.titleMedium,
                color = if (hasError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
            )
            if (!compact) {
                // "%.2f" uses the default locale, so 12.5 shows as 12.50 in most locales, though
                // some locales use a comma as the decimal separator.
                Text(
                    text = "%.2f".format(amount),
                    style = TypographyScale.bodyMedium
                )
            }
        }
    }
}

/**
 * Prompt for when no payment method exists; the button only forwards to onConfirm.
 */
@Composable
private fun ConfirmSection(
     onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier.padding(top = spacing().large),
        verticalArrangement = Arrangement.spacedBy(spacing().large)
    ) {
        Text(
            text = stringResource(R.string.auto_pay_no_payment_method),
            color = MaterialTheme.colorScheme.onSurface,
            style = TypographyScale.bodyMedium
        )
        SecondaryPillButton(onClick = onConfirm) {
            Text(stringResource(R.string.auto_pay_add_payment_method_button))
        }
    }
}

/**
 * Bank-account form with no state of its own: every value and error comes in as a parameter, and
 * each edit leaves through its callback. A null error means the field is valid.
 */
@Composable
private fun FormFields(
    modifier: Modifier = Modifier,
    accountType: BankType,
    onAccountTypeChange: (BankType) -> Unit,
    name: String,
    onNameChange: (String) -> Unit,
    nameError: FieldValidator.ValidationError?,
    routingNumber: String,
    onRoutingNumberChange: (String) -> Unit,
    routingNumberError: FieldValidator.ValidationError?,
    onRoutingInfoClick: () -> Unit,
    accountNumber: String,
    onAccountNumberChange: (String) -> Unit,
    accountNumberError: FieldValidator.ValidationError?,
    onAccountInfoClick: () -> Unit,
    confirmAccountNumber: String,
    onConfirmAccountNumberChange: (String) -> Unit,
    confirmAccountNumberError: FieldValidator.ValidationError?,
    bankName: String,
    showSave: Boolean,
    onSave: () -> Unit,
    saveChecked: Boolean,
    onSaveCheckedChange: (Boolean) -> Unit
) {
    Column(modifier = modifier.padding(top = spacing().large)) {
        Text(text = stringResource(R.string.auto_pay_bank_account_header))
        // The when has no else branch, so it compiles only while these two cases cover BankType.
        // In onSelect, index 0 maps to Checking and any other index maps to Savings.
        SegmentedTabs(
            selectedIndex = when (accountType) {
                BankType.Checking -> 0
                BankType.Savings -> 1
            },
            modifier = Modifier.padding(vertical = spacing().large),
            onSelect = { index ->
                onAccountTypeChange(
                    if (index == 0) BankType.Checking else BankType.Savings
                )
            },
            onReselect = {}
        )
        AppTextField(
            value = name,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auto_pay_name_label)) },
            supportingText = { nameError?.let { Text(stringResource(it.messageRes)) } },
            isError = nameError != null,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None, imeAction = ImeAction.Next),
            singleLine = true
        )
        // Non-digits are removed before the callback, so typing 12-34 5 sends 12345. Char.isDigit
        // also accepts Unicode digits outside 0 to 9. The supporting text shows the error when
        // there is one and the bank name otherwise.
        AppTextField(
            value = routingNumber,
            onValueChange = { onRoutingNumberChange(it.filter(Char::isDigit)) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auto_pay_routing_number_label)) },
            trailingIcon = {
                IconButton(onClick = onRoutingInfoClick) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            },
            supportingText = {
                if (routingNumberError != null) Text(stringResource(routingNumberError.messageRes)) else Text(bankName)
            },
            isError = routingNumberError != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            singleLine = true
        )
        AppTextField(
            value = accountNumber,
            onValueChange = { onAccountNumberChange(it.filter(Char::isDigit)) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auto_pay_account_number_label)) },
            trailingIcon = {
                IconButton(onClick = onAccountInfoClick) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            },
            supportingText = { accountNumberError?.let { Text(stringResource(it.messageRes)) } },
            isError = accountNumberError != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            singleLine = true
        )
        // The confirmation field is enabled only once an account number has been entered
        AppTextField(
            value = confirmAccountNumber,
            onValueChange = { onConfirmAccountNumberChange(it.filter(Char::isDigit)) },
            modifier = Modifier.fillMaxWidth(),
            enabled = accountNumber.isNotBlank(),
            label = { Text(stringResource(R.string.auto_pay_confirm_account_number_label)) },
            supportingText = { confirmAccountNumberError?.let { Text(stringResource(it.messageRes)) } },
            isError = confirmAccountNumberError != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            singleLine = true
        )
        // The save checkbox and save button appear together and only when showSave is true.
        if (showSave) {
            Row(
                modifier = Modifier.clickable { onSaveCheckedChange(!saveChecked) },
                horizontalArrangement = Arrangement.spacedBy(spacing().small)
            ) {
                // With onCheckedChange null, the checkbox does not handle taps itself. The row's
                // clickable toggles it, so the whole row is the tap target.
                Checkbox(checked = saveChecked, onCheckedChange = null)
                Text(
                    text = stringResource(R.string.auto_pay_save_account_label),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = TypographyScale.caption
                )
            }
            PrimaryPillButton(
                onClick = onSave,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.auto_pay_save_changes_button_text))
            }
        }
    }
}

/**
 * Main settings body. Its two rows open the payment-method and amount/date sheets through the
 * callbacks, and isLocked disables both rows and the terms checkbox.
 */
@Composable
private fun ContentSection(
    isLocked: Boolean,
    autoPayEnabled: Boolean,
    isEditing: Boolean,
    card: Card?,
    onCardClick: () -> Unit,
    amount: AutoPaySettings.Amount,
    date: AutoPaySettings.PaymentDate,
    onAmountClick: () -> Unit,
    onTermsClick: () -> Unit,
    termsAccepted: Boolean,
    onTermsAcceptedChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.padding(top = spacing().large, bottom = spacing().medium),
        verticalArrangement = Arrangement.spacedBy(spacing().medium)
    ) {
        ListRow(
            title = { Text(stringResource(R.string.auto_pay_payment_method_label)) },
            onClick = onCardClick,
            enabled = !isLocked
        ) {
            // With no card selected, the row shows empty text.
            Text(text = card?.displayName.orEmpty(), style = TypographyScale.bodyMedium)
        }
        ListRow(
            title = { Text(stringResource(R.string.auto_pay_edit_button_text)) },
            onClick = onAmountClick,
            enabled = !isLocked
        ) {
            // Amount and date are shown through their own toString, with no formatting applied
            // here.
            Text(text = amount.toString(), style = TypographyScale.bodyMedium)
            Text(text = date.toString(), style = TypographyScale.bodyMedium)
        }
        // The terms row shows when auto-pay is off or edits are in progress. For example,
        // autoPayEnabled true with isEditing false hides it.
        AnimatedVisibility(visible = !autoPayEnabled || isEditing) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only the checkbox follows isLocked; the terms button stays clickable and opens
                // the terms sheet.
                Checkbox(checked = termsAccepted, onCheckedChange = onTermsAcceptedChange, enabled = !isLocked)
                TextButton(onClick = onTermsClick) {
                    Text(stringResource(R.string.auto_pay_terms_title))
                }
            }
        }
    }
}

/**
 * Radio options for the amount and payment date. The selection always comes from the parameters,
 * while the text of the fixed-amount field is kept locally.
 */
@Composable
private fun AmountAndDateOptions(
    modifier: Modifier = Modifier,
    amount: AutoPaySettings.Amount,
    onAmountChange: (AutoPaySettings.Amount) -> Unit,
    date: AutoPaySettings.PaymentDate,
    onDateChange: (AutoPaySettings.PaymentDate) -> Unit
) {
    Column(modifier = modifier) {
        // Remembered without a key, so the text is computed once from the first amount and does
        // not follow later amount changes. The text is in hundredths: Fixed(12.34) becomes 1234.
        var amountText by remember {
            mutableStateOf(
                when (amount) {
                    // TotalDue has no value, so the field starts at 0.
                    AutoPaySettings.Amount.TotalDue -> "0"
                    is AutoPaySettings.Amount.Fixed -> (amount.value * 100).roundToInt().toString()
                }
            )
        }
        Text(
            text = stringResource(R.string.auto_pay_amount_label),
            modifier = Modifier.padding(horizontal = spacing().medium, vertical = spacing().medium),
            color = MaterialTheme.colorScheme.onSurface,
            style = TypographyScale.titleMedium
        )
        // Horizontal position of the first option's label; the dividers are indented to it
        var labelStart by remember { mutableFloatStateOf(0f) }
        RadioRow(
            onClick = { onAmountChange(AutoPaySettings.Amount.TotalDue) },
            selected = amount is AutoPaySettings.Amount.TotalDue,
            modifier = Modifier.padding(start = spacing().medium)
        ) {
            // Records the label's x position in root coordinates after each layout. The first
            // frame uses 0 and the next recomposition uses the measured value.
            Text(
                text = stringResource(R.string.auto_pay_total_due_option),
                modifier = Modifier.onGloballyPositioned { labelStart = it.positionInRoot().x }
            )
        }
        // Converts pixels to dp by dividing by density, so 48 px at density 3 gives a 16 dp
        // indent.
        HorizontalDivider(
            modifier = Modifier.padding(start = with(LocalDensity.current) { labelStart.toDp() })
        )
        val isFixed = amount is AutoPaySettings.Amount.Fixed
        // Choosing this option sends a fixed amount of 0.0; the typed text then sets the value.
        RadioRow(
            onClick = { onAmountChange(AutoPaySettings.Amount.Fixed(0.0)) },
            selected = isFixed,
            modifier = Modifier.padding(start = spacing().medium)
        ) {
            Text(stringResource(R.string.auto_pay_fixed_amount_option))
        }
        AnimatedVisibility(visible = isFixed) {
            // Typed text is divided by 100, so 1234 sends Fixed(12.34). Text that does not parse,
            // such as an empty field or 12a, is kept on screen but sends nothing.
            // KeyboardType.Number only picks the keyboard and does not filter input.
            AppTextField(
                value = amountText,
                onValueChange = { text ->
                    amountText = text
                    text.toDoubleOrNull()?.let { onAmountChange(AutoPaySettings.Amount.Fixed(it / 100)) }
                },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
        }
        HorizontalDivider()
        Text(
            text = stringResource(R.string.auto_pay_date_label),
            modifier = Modifier.padding(horizontal = spacing().medium, vertical = spacing().medium),
            color = MaterialTheme.colorScheme.onSurface,
            style = TypographyScale.titleMedium
        )
        RadioRow(
            onClick = { onDateChange(AutoPaySettings.PaymentDate.OnDueDate) },
            selected = date is AutoPaySettings.PaymentDate.OnDueDate,
            modifier = Modifier.padding(start = spacing().medium)
        ) {
            Text(stringResource(R.string.auto_pay_on_due_date_option))
        }
        // Reuses the amount label's measured x, so both indented dividers line up.
        HorizontalDivider(
            modifier = Modifier.padding(start = with(LocalDensity.current) { labelStart.toDp() })
        )
        RadioRow(
            onClick = { onDateChange(AutoPaySettings.PaymentDate.BeforeDueDate) },
            selected = date is AutoPaySettings.PaymentDate.BeforeDueDate,
            modifier = Modifier.padding(start = spacing().medium)
        ) {
            Text(text = stringResource(R.string.auto_pay_before_due_date_option))
        }
        // The hint under the options appears only while the before-due-date option is selected;
        // Crossfade fades it in and out as the date changes.
        Crossfade(targetState = date) { selected ->
            if (selected is AutoPaySettings.PaymentDate.BeforeDueDate) {
                Text(stringResource(R.string.auto_pay_before_due_date_hint), style = TypographyScale.caption)
            }
        }
    }
}
