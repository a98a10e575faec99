/*
 * Builds the registration validation step in Compose. SettingsRoute gets a
 * RegistrationValidateViewModel through Hilt, collects its state and passes it to AccountContent.
 * AccountContent draws a step bar, titles, a two-way method switch and the inputs for the chosen
 * method. User input goes back up as VerificationAction values. A local saveable flag shows an
 * info bottom sheet, and the view state's validationError adds an error layout, while WeightedBox
 * draws one step-bar segment and SearchField wraps AppTextField with a label, a length limit and
 * submit on blur.
 */
package app.registration.validate

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bridge.AppBottomSheet
import app.bridge.AppScreen
import app.bridge.AppTextField
import app.bridge.AppTopBar
import app.bridge.NavigationIconType
import app.bridge.PrimaryButton
import app.bridge.SlidingSegmentedControl
import app.textfield.currentDensity as currentSpacing
import app.ui.theme.PromptStyles.PromptSheet
import app.ui.theme.TypographyScale
import com.draratix.mobile.R
import maintenance.Account

/**
 * Hilt creates the view model through its factory, and the two navigation callbacks are passed
 * into that factory at that point, so they reach the view model rather than this UI; only
 * navigateUp is handled here.
 */
@Composable
fun SettingsRoute(
    navigateUp: () -> Unit,
    navigateMultipleResults: () -> Unit,
    navigateWebview: (Account?) -> Unit,
    viewModel: RegistrationValidateViewModel =
        hiltViewModel<RegistrationValidateViewModel, RegistrationValidateViewModel.Factory>(
            creationCallback = { factory -> factory.create(navigateMultipleResults, navigateWebview) },
        ),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen recomposes from the latest state when it returns to the foreground.
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    PromptSheet {
        AccountContent(
            viewState = viewState,
            actions = { action ->
                when (action) {
                    // NavigateUp is handled here and never reaches dispatch; every other action,
                    // such as Continue or SelectValidationType, goes to the view model.
                    VerificationAction.NavigateUp -> navigateUp()
                    else -> viewModel.dispatch(action)
                }
            },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountContent(
    viewState: RegistrationValidateViewState,
    actions: (VerificationAction) -> Unit
) {
    // The state object is kept, not only its delegated value, because it is handed to
    // SsnZipSwitchContent, so code there can change whether the info sheet shows; rememberSaveable
    // keeps the flag across configuration changes.
    val showSheetState = rememberSaveable { mutableStateOf(false) }
    var showSheet by showSheetState

    // The bottom bar's button shows its loading state while isSubmitting is true, and a tap sends
    // Continue.
    AppScreen(
        topBar = { scrollBehavior ->
            AppTopBar(
                title = stringResource(2132019315),
                onNavigationClick = { actions(VerificationAction.NavigateUp) },
                navigationIcon = NavigationIconType.Close,
                scrollBehavior = scrollBehavior,
            )
        },
        bottomBar = {
            PrimaryButton(
                loading = viewState.isSubmitting,
                onClick = { actions(VerificationAction.Continue) },
                content = VerificationComposables.primaryStickyFooterLabelContent,
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onBackground,
    ) {
        Column(modifier = Modifier.padding(currentSpacing().medium)) {
            // Step indicator: the first step is highlighted
            Row(horizontalArrangement = Arrangement.spacedBy(currentSpacing().small)) {
                // weight(1f) inside WeightedBox gives these four boxes equal shares of the row
                // width after the small spacing; the three without a colour use outlineVariant.
                WeightedBox(backgroundColor = MaterialTheme.colorScheme.primary)
                WeightedBox()
                WeightedBox()
                WeightedBox()
            }
            Row(
                modifier = Modifier.padding(top = currentSpacing().small),
                horizontalArrangement = Arrangement.spacedBy(currentSpacing().extraSmall),
            ) {
                Text(
                    text = stringResource(2132019412),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = TypographyScale.titleLarge,
                )
                Text(
                    text = stringResource(2132019413),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = TypographyScale.titleMedium,
                )
            }
            Text(
                text = stringResource(2132019313),
                modifier = Modifier.padding(vertical = currentSpacing().extraLarge),
                color = MaterialTheme.colorScheme.onBackground,
                style = TypographyScale.bodyMedium,
            )

            // The first validation type selects the first option, the others the second one
            val selectedIndex = when (viewState.validationType.ordinal) {
                0 -> 0
                // Ordinal 0 maps to index 0, and ordinals 1 and 2 both map to index 1, so two
                // validation types share the second segment.
                1, 2 -> 1
                else -> throw NoWhenBranchMatchedException()
            }
            // onSelect maps index 0 to PHONE_SSN and any other index to ACCT_SSN; with the third
            // type active, which shows as index 1, picking the second segment switches to
            // ACCT_SSN.
            SlidingSegmentedControl(
                selectedIndex = selectedIndex,
                onSelect = { index ->
                    actions(VerificationAction.SelectValidationType(if (index == 0) ValidationType.PHONE_SSN else ValidationType.ACCT_SSN))
                },
            ) {
                segment({ }) { Text(stringResource(R.string.registration_validate_by_phone)) }
                segment({ }) { Text(stringResource(R.string.registration_validate_by_account)) }
            }
            // The phone and SSN inputs are composed for the PHONE_SSN type, the account inputs
            // for the other two; switching animates between them.
            AnimatedContent(
                targetState = viewState.validationType == ValidationType.PHONE_SSN,
                label = "personal/account switcher",
            ) { isSsnMethod ->
                SsnZipSwitchContent(viewState, actions, showSheetState, isSsnMethod)
            }
        }
    }
    // Dismissing only clears the local flag; the view model is not told.
    if (showSheet) {
        AppBottomSheet(
            onDismiss = { showSheet = false },
            buttons = { },
            content = VerificationComposables.infoModalSheetContent,
        )
    }
    // The error layout is composed alongside the screen only while validationError is an
    // Action.Error; any other value, null included, adds nothing.
    if (viewState.validationError is RegistrationValidateViewModel.Action.Error) {
        FormFieldLayout(actions, viewState)
    }
}

/**
 * Must be called in a RowScope because weight(1f) splits the row's width among sibling boxes;
 * backgroundWeight sets both the height and the corner radius, so the 4 dp default gives a 4 dp
 * tall bar with 4 dp corners, converted to pixels in the draw scope.
 */
@Composable
fun RowScope.WeightedBox(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.outlineVariant,
    backgroundWeight: Dp = 4.dp
) {
    Canvas(
        modifier = modifier
            .weight(1f)
            .height(backgroundWeight)
    ) {
        drawRoundRect(color = backgroundColor, cornerRadius = CornerRadius(backgroundWeight.toPx()))
    }
}

/**
 * Places the label text above AppTextField, shows placeholder as the field's own label, and shows
 * errorText under it only when error is true.
 */
@Composable
fun SearchField(
    modifier: Modifier,
    label: String,
    placeholder: String,
    value: String,
    onValueChange: (String) -> Unit,
    error: Boolean,
    errorText: String,
    maxLength: Int = Int.MAX_VALUE,
    leadingContent: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onSubmit: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(currentSpacing().extraSmall),
    ) {
        Text(text = label, style = TypographyScale.labelMedium)

        // Plain remember, so focus tracking resets if the composable leaves composition; it starts
        // false, so an initial unfocused callback does not submit.
        var isFocused by remember { mutableStateOf(false) }

        // A change longer than maxLength is dropped whole, not trimmed: with maxLength 4 and value
        // "123", a paste giving "12345" leaves the field at "123"; the default Int.MAX_VALUE lets
        // every change through.
        val handleOnValueChange: (String) -> Unit = {
            if (it.length <= maxLength) onValueChange(it)
        }

        AppTextField(
            value = value,
            onValueChange = handleOnValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    // Submit once the field loses focus
                    if (isFocused && !focusState.isFocused) onSubmit()
                    // Updated after the check so the test compares against the previous focus
                    // state; in the other order the blur test could never pass.
                    isFocused = focusState.isFocused
                },
            label = { Text(text = placeholder) },
            trailingIcon = leadingContent,
            supportingText = { if (error) Text(text = errorText) },
            isError = error,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
    }
}
