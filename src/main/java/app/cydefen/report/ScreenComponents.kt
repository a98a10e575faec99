package app.cydefen.report

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cydefen.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.bridge.AppScreen
import components.AppTextField
import components.AppTopBar
import components.BottomActionButton
import components.EventDialog
import components.FormattedText
import components.NumberStepper
import design.UiEvent
import design.spacing
import styles.textFieldColors
import theme.AppTheme
import theme.CheckboxLabelStyle
import theme.InputTextStyle
import theme.NoticeBodyStyle
import theme.NoticeTitleStyle
import theme.PrimaryLabelStyle
import theme.SecondaryLabelStyle

@Composable
fun showLabelPair(modifier: Modifier = Modifier, l1: String, l2: String) {
    // The caller's modifier goes onto each Text, not onto this Row. The Row always starts from a
    // fresh Modifier, so sizing or padding passed in reaches only the two labels.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.small)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        // The spoken description is l1 alone, not the formatted resource string that is drawn.
        Text(
            stringResource(2132017325, l1),
            modifier = modifier.semantics { contentDescription = l1 },
            style = PrimaryLabelStyle
        )
        // The visible text gets "..." appended, but the description is l2 without it. An empty l2
        // still draws the dots.
        Text(
            l2 + "...",
            modifier = modifier.semantics { contentDescription = l2 },
            style = SecondaryLabelStyle
        )
    }
}

/**
 * The factory runs only when the view model is first created for this owner. A later, different
 * navigateStatus is not passed to the existing view model.
 */
@Composable
fun UpNavigationButton(
    navigateUp: () -> Unit,
    navigateStatus: (Unit) -> Unit,
    viewModel: ReportViewModel = hiltViewModel<ReportViewModel, ReportViewModel.Factory> { factory ->
        factory.create(navigateStatus)
    }
) {
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val event by viewModel.events.collectAsStateWithLifecycle(initialValue = UiEvent.Idle)
    var showDialog by remember { mutableStateOf(false) }
    // Keyed on event, so this reruns only when the event changes. An event equal to the previous
    // one does not reopen a dismissed dialog.
    LaunchedEffect(event) {
        if (event != UiEvent.Idle) {
            showDialog = true
        }
    }
    if (showDialog) {
        AppTheme {
            EventDialog(event = event, onDismiss = { showDialog = false })
        }
    }
    AppTheme {
        ScreenContent(
            viewState = viewState,
            actions = { action ->
                when (action) {
                    // NavigateUp is handled here and never reaches the view model. Every other
                    // action is forwarded unchanged.
                    ReportAction.NavigateUp -> navigateUp()
                    else -> viewModel.onAction(action)
                }
            }
        )
    }
}

@Composable
fun ScreenContent(viewState: ReportViewState, actions: (ReportAction) -> Unit) {
    AppScreen(
        topBar = {
            AppTopBar(
                title = stringResource(2132019336),
                navigateUp = { actions(ReportAction.NavigateUp) },
                scrollBehavior = it
            )
        },
        bottomBar = {
            BottomActionButton(
                enabled = viewState.submitEnabled,
                loading = viewState.submitting,
                onClick = { actions(ReportAction.Submit) }
            ) {
                Text(text = stringResource(id = R.string.submit))
            }
        }
    ) {
        // With no account the label row is skipped entirely. A null address becomes an empty
        // string, so the row still shows.
        viewState.account?.let {
            showLabelPair(l1 = it.number, l2 = it.address ?: "")
        }
        if (viewState.showStatus) {
            SelectableOption(
                option = viewState.statusActive,
                enabled = viewState.statusEnabled,
                selected = viewState.statusSelected,
                onClick = { actions(ReportAction.SelectionChanged(it)) }
            )
            HorizontalDivider()
        }
        val fields = viewState.fields
        // The names of these callbacks do not describe them. What matters is the mapping: the Int
        // goes to OptionChanged, then the three strings go to ValueChanged, FeedbackChanged and
        // DescriptionChanged in that order.
        EntryItem(
            option = viewState.option,
            value = viewState.value,
            feedback = viewState.feedback,
            description = viewState.description,
            enabled = fields.enabled,
            selected = fields.selected,
            label = fields.label,
            enableText = { actions(ReportAction.OptionChanged(it)) },
            checkPressed = { actions(ReportAction.ValueChanged(it)) },
            selectOption = { actions(ReportAction.FeedbackChanged(it)) },
            dpTransition = { actions(ReportAction.DescriptionChanged(it)) }
        )
        HorizontalDivider()
        FormattedText(
            stringResource(2132018930),
            Modifier.padding(MaterialTheme.spacing.medium),
            style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurface)
        )
    }
}

@Composable
fun SelectableOption(
    modifier: Modifier = Modifier,
    option: Boolean,
    enabled: Boolean,
    selected: Boolean,
    onClick: (Boolean) -> Unit
) {
    // Raw Lottie animation resources
    val animation = when (option) {
        true -> 2131951617
        false -> 2131951616
    }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animation))
    val iterations = when (option) {
        // With Int.MAX_VALUE iterations the true animation keeps looping. The false animation
        // plays once and holds its last frame.
        true -> Int.MAX_VALUE
        false -> 1
    }
    val progress by animateLottieCompositionAsState(composition, iterations = iterations)
    Column(
        modifier = modifier
            .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.large)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)) {
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.size(20.dp)
            )
            val status = when (option) {
                true -> 2132018544
                false -> 2132018543
            }
            Text(text = stringResource(status))
        }
        // The notice and the checkbox appear only when option is false and enabled is true. When
        // option is true, selected is ignored here.
        if (!option && enabled) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(DividerDefaults.Thickness, DividerDefaults.color, RectangleShape)
                    .padding(horizontal = MaterialTheme.spacing.small, vertical = MaterialTheme.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(2132018552),
                    modifier = Modifier.padding(top = MaterialTheme.spacing.small),
                    style = NoticeTitleStyle
                )
                HorizontalDivider()
                Text(
                    text = stringResource(2132018551),
                    textAlign = TextAlign.Center,
                    style = NoticeBodyStyle
                )
            }
            // The whole row is the toggle target, with checkbox semantics. It reports the inverse
            // of the current selected value, so the state must come back through selected before
            // the next tap.
            Row(
                Modifier
                    .fillMaxWidth()
                    .minimumInteractiveComponentSize()
                    .toggleable(
                        value = selected,
                        role = Role.Checkbox,
                        onValueChange = { onClick(!selected) }
                    ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
                verticalAlignment = Alignment.Top
            ) {
                // A null onCheckedChange keeps the Checkbox from taking clicks itself. The row's
                // toggleable receives them, giving one touch target and one announcement.
                Checkbox(checked = selected, onCheckedChange = null)
                Text(
                    text = stringResource(2132018540),
                    style = CheckboxLabelStyle
                )
            }
        }
    }
}

@Composable
fun EntryItem(
    modifier: Modifier = Modifier,
    option: Int,
    value: String,
    feedback: String,
    description: String,
    enabled: Boolean,
    selected: Boolean,
    label: Boolean,
    enableText: (Int) -> Unit,
    checkPressed: (String) -> Unit,
    selectOption: (String) -> Unit,
    dpTransition: (String) -> Unit
) {
    Column(
        modifier = modifier.padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
    ) {
        Text(text = stringResource(2132019330))
        // isEnabled is a lambda, so the stepper reads the enabled value captured at this
        // composition.
        NumberStepper(
            value = option,
            onValueChange = { enableText(it) },
            isEnabled = { enabled }
        )
        Text(
            text = stringResource(2132019325),
            modifier = Modifier.padding(top = MaterialTheme.spacing.medium)
        )
        // The phone keyboard type is only a hint to the input method. Any characters typed still
        // reach checkPressed.
        AppTextField(
            value,
            { checkPressed(it) },
            Modifier.fillMaxWidth(),
            textStyle = InputTextStyle,
            label = { Text(text = stringResource(id = R.string.phone_number)) },
            colors = textFieldColors(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
        // The feedback field appears only while selected is true. Hiding it does not clear the
        // stored feedback.
        if (selected) {
            AppTextField(
                feedback,
                { selectOption(it) },
                Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.medium),
                textStyle = InputTextStyle,
                label = { Text(text = stringResource(id = R.string.feedback)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }
        if (label) {
            Text(
                text = stringResource(2132019332),
                modifier = Modifier.padding(top = MaterialTheme.spacing.medium)
            )
            AppTextField(
                description,
                { dpTransition(it) },
                Modifier.fillMaxWidth(),
                textStyle = InputTextStyle,
                label = { Text(text = stringResource(id = R.string.description)) },
                supportingText = { Text(text = description.length.toString()) },
                minLines = 3
            )
        }
    }
}
