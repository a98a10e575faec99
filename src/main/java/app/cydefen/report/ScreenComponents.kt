/*
 * Builds the outage report screen in Compose. UpNavigationButton gets its view model through Hilt,
 * collects the view model's state and one-off events, and passes the state to ScreenContent.
 * ScreenContent draws the top bar, the submit bar, the status row, the meter-ping section and the
 * entry form. Each user input goes back up as an OutageReportEvent through one actions callback.
 * BackEvent calls navigateUp directly, and every other event goes to the view model's handleEvent
 * in a coroutine. EntryItem and showLabelPair hold no state of their own, so the form only changes
 * when the view model emits new state.
 */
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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.draratix.mobile.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.bridge.AppScreen
import app.bridge.AppAlertDialog
import app.bridge.AppTextField
import app.bridge.AppTopBar
import app.bridge.BottomButtonBar
import app.bridge.HtmlText
import app.bridge.SlidingSegmentedControl
import app.textfield.UiText
import design.spacing
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Merged semantics make accessibility services treat the row as one node. The caller's modifier is
 * applied to each of the two Text elements, not to the Row.
 */
@Composable
fun showLabelPair(modifier: Modifier = Modifier, name: String, address: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.small)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        // The spoken description is name alone, not the formatted resource string that is drawn.
        Text(
            stringResource(2132017325, name),
            modifier = modifier.semantics { contentDescription = name },
            style = TypographyScale.bodyLarge
        )
        // The visible text gets "..." appended, but the description is the address without it.
        // An empty address still draws the dots.
        Text(
            address + "...",
            modifier = modifier.semantics { contentDescription = address },
            style = TypographyScale.bodyMedium
        )
    }
}

/**
 * When no view model is passed, the default one comes from a Hilt assisted factory that is given
 * navigateStatus. This composable also owns the error dialog's visibility flag and routes every
 * action from the screen.
 */
@Composable
fun UpNavigationButton(
    navigateUp: () -> Unit,
    navigateStatus: (UiText) -> Unit,
    viewModel: CydeFenReportViewModel = hiltViewModel<CydeFenReportViewModel, CydeFenReportViewModel.Factory> { factory ->
        factory.create(navigateStatus)
    }
) {
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    // The initial value is EmptyText, so the dialog stays closed until a real event arrives.
    val event by viewModel.events.collectAsStateWithLifecycle(initialValue = UiText.EmptyText)
    var showDialog by remember { mutableStateOf(false) }
    // The effect runs again only when the collected event changes. The EmptyText check keeps the
    // initial value from opening the dialog.
    LaunchedEffect(event) {
        if (event != UiText.EmptyText) {
            showDialog = true
        }
    }
    // Dismissing the dialog only clears the flag. The dialog text is read from the current event
    // each time it is shown.
    if (showDialog) {
        AppTheme {
            AppAlertDialog(onDismiss = { showDialog = false }, title = { Text(stringResource(R.string.error)) }, text = { Text(event.resolveInComposition()) })
        }
    }
    AppTheme {
        ScreenContent(
            viewState = viewState,
            actions = { action ->
                when (action) {
                    // Back never reaches the view model; navigateUp is called right away on the
                    // click.
                    OutageReportEvent.BackEvent -> navigateUp()
                    // Handled in the view model's scope, so the work ends with the view model.
                    else -> viewModel.viewModelScope.launch { viewModel.handleEvent(action) }
                }
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenContent(viewState: CydeFenReportViewState, actions: (OutageReportEvent) -> Unit) {
    // AppScreen hands its scroll behavior to the topBar slot as it, and the top bar uses it. The
    // submit bar's enabled and loading states come straight from the view state. Its click sends
    // NoOpEvent, which takes the same handleEvent path as every other non-back event.
    AppScreen(
        topBar = {
            AppTopBar(
                title = stringResource(2132019336),
                onNavigationClick = { actions(OutageReportEvent.BackEvent) },
                scrollBehavior = it
            )
        },
        bottomBar = {
            BottomButtonBar(
                enabled = viewState.submitEnabled,
                isLoading = viewState.isSubmitting,
                onClick = { actions(OutageReportEvent.NoOpEvent) }
            ) {
                Text(text = stringResource(id = R.string.submit))
            }
        }
    ) {
        // The status row appears only when outageStatus is non-null. A null address becomes an
        // empty string, so the row still draws with only the dots.
        viewState.outageStatus?.let {
            showLabelPair(name = it.name, address = it.address ?: "")
        }
        // While the meter is pinged the checking animation loops; a meter that did not answer
        // asks for the breaker check.
        if (viewState.showMeterPing) {
            // pingLoading picks the animation and text, and enabled is the negation of
            // pingSuccess. For example, with pingLoading false and pingSuccess false, the breaker
            // notice and checkbox appear. With pingSuccess true, only the animation and status
            // line appear. A checkbox toggle sends UpdateBreakerCheck carrying the new value.
            SelectableOption(
                option = viewState.pingLoading,
                enabled = !viewState.pingSuccess,
                selected = viewState.pingBreakerChecked,
                onClick = { actions(OutageReportEvent.UpdateBreakerCheck(it)) }
            )
            HorizontalDivider()
        }
        // The flags map to EntryItem by position. hasDimOption turns on the third segment,
        // hasContactExt shows the extension field, and hasDetails shows the details field.
        val fields = viewState.uiFlags
        // Each callback wraps its value in one event. enableText sends the segment index as
        // UpdateLightsSelection, checkPressed sends the phone text as UpdateContactNumber,
        // selectOption sends the extension as UpdateContactExt, and dpTransition sends the details
        // as UpdateDetails.
        EntryItem(
            option = viewState.lightStatus,
            value = viewState.contactNumber,
            feedback = viewState.contactExt,
            description = viewState.details,
            enabled = fields.hasDimOption,
            selected = fields.hasContactExt,
            label = fields.hasDetails,
            enableText = { actions(OutageReportEvent.UpdateLightsSelection(it)) },
            checkPressed = { actions(OutageReportEvent.UpdateContactNumber(it)) },
            selectOption = { actions(OutageReportEvent.UpdateContactExt(it)) },
            dpTransition = { actions(OutageReportEvent.UpdateDetails(it)) }
        )
        HorizontalDivider()
        HtmlText(
            stringResource(2132018930),
            Modifier.padding(MaterialTheme.spacing.medium)
        )
    }
}

/**
 * When option is true the component is in its in-progress look. When it is false, it shows the
 * finished look, plus the breaker prompt if enabled is also true.
 */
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
    // The composition loads asynchronously and is null until it is ready, so the animation draws
    // nothing at first. Changing option gives a new raw resource spec, which loads a different
    // composition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animation))
    // Int.MAX_VALUE is the iteration count Lottie treats as repeating forever. A single iteration
    // plays once and stays on the last frame.
    val iterations = when (option) {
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
            // Progress is passed as a lambda, so the animated value is read when the animation
            // draws rather than in this composable's body.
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
        // The breaker notice and checkbox need both conditions. While loading, they stay hidden
        // even if enabled is true.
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
                    style = TypographyScale.titleSmallBold
                )
                HorizontalDivider()
                Text(
                    text = stringResource(2132018551),
                    textAlign = TextAlign.Center,
                    style = TypographyScale.bodyMedium
                )
            }
            // The whole row is toggleable with the Checkbox role, so tapping the label also
            // toggles it, and minimumInteractiveComponentSize keeps a large enough touch target.
            // onClick receives the inverted value, and the box only changes once the caller's
            // state changes.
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
                // A null onCheckedChange leaves the click to the row, so the checkbox is not a
                // second click target.
                Checkbox(checked = selected, onCheckedChange = null)
                Text(
                    text = stringResource(2132018540),
                    style = TypographyScale.bodyMedium
                )
            }
        }
    }
}

/**
 * Every field value comes in from the caller and every edit goes out through a lambda, so nothing
 * typed is kept here.
 */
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
        // The dim segment is offered only when enabled; the first two keep their positions either way.
        SlidingSegmentedControl(selectedIndex = option, onSelect = { enableText(it) }) {
            // Segment click lambdas are empty; the selection comes from onSelect. For example,
            // tapping the second segment sends 1 to enableText.
            segment({ }) { Text(stringResource(2132019335)) }
            segment({ }) { Text(stringResource(2132019334)) }
            if (enabled) segment({ }) { Text(stringResource(2132019333)) }
        }
        Text(
            text = stringResource(2132019325),
            modifier = Modifier.padding(top = MaterialTheme.spacing.medium)
        )
        // Each keystroke sends the whole new text through checkPressed. The field shows value, so
        // what is displayed follows the caller's state, not the keystroke itself.
        AppTextField(
            value,
            { checkPressed(it) },
            Modifier.fillMaxWidth(),
            textStyle = TypographyScale.bodyLarge,
            label = { Text(text = stringResource(id = R.string.phone_number)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
        // The extension field appears only when selected is true. The number keyboard is only an
        // input hint and does not filter pasted text.
        if (selected) {
            AppTextField(
                feedback,
                { selectOption(it) },
                Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.medium),
                textStyle = TypographyScale.bodyLarge,
                label = { Text(text = stringResource(id = R.string.feedback)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }
        if (label) {
            Text(
                text = stringResource(2132019332),
                modifier = Modifier.padding(top = MaterialTheme.spacing.medium)
            )
            // The supporting text counts characters with String.length, so "hi" shows 2. No limit
            // is enforced here, and the field starts three lines tall.
            AppTextField(
                description,
                { dpTransition(it) },
                Modifier.fillMaxWidth(),
                textStyle = TypographyScale.bodyLarge,
                label = { Text(text = stringResource(id = R.string.description)) },
                supportingText = { Text(text = description.length.toString()) },
                minLines = 3
            )
        }
    }
}
