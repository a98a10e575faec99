package app.registration.validate

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.material3.rememberModalBottomSheetState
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
import components.AppBottomSheet
import app.bridge.AppScreen
import components.AppTextField
import components.AppTopBar
import components.NavigationIcon
import components.PrimaryButton
import components.SegmentedSelector
import dimens.currentSpacing
import theme.AppTypography
import theme.PromptSheet

/**
 * The view model is built through its assisted factory so it receives the web view and
 * multiple-results navigation callbacks, while navigating up stays with this route.
 */
@Composable
fun SettingsRoute(
    navigateUp: () -> Unit,
    navigateMultipleResults: () -> Unit,
    navigateWebview: (String) -> Unit,
    viewModel: RegistrationValidateViewModel =
        hiltViewModel<RegistrationValidateViewModel, RegistrationValidateViewModel.Factory>(
            creationCallback = { factory -> factory.create(navigateWebview, navigateMultipleResults) },
        ),
) {
    // Collection pauses while the lifecycle is below STARTED, so state emitted in the background
    // is seen on return.
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    val validationError = viewState.validationError
    if (validationError is RegistrationValidateViewModel.Action.Error) {
        PromptSheet {
            ValidationErrorDialog(
                error = validationError,
                onDismiss = viewModel::dismissError,
            )
        }
    }

    PromptSheet {
        AccountContent(
            viewState = viewState,
            actions = { action ->
                when (action) {
                    // Close is handled here as navigation and never reaches the view model; every
                    // other action is forwarded to it.
                    RegistrationValidateAction.Close -> navigateUp()
                    else -> viewModel.onAction(action)
                }
            },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountContent(
    viewState: RegistrationValidateViewState,
    actions: (RegistrationValidateAction) -> Unit
) {
    // Saveable so an open info sheet stays open across configuration changes.
    var showSheet by rememberSaveable { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()

    AppScreen(
        topBar = { scrollBehavior ->
            AppTopBar(
                title = stringResource(2132019315),
                onNavigationClick = { actions(RegistrationValidateAction.Close) },
                navigationIcon = NavigationIcon.CLOSE,
                scrollBehavior = scrollBehavior,
            )
        },
        bottomBar = {
            PrimaryButton(
                isLoading = viewState.isLoading,
                onClick = { actions(RegistrationValidateAction.Submit) },
                content = AccountScreenLambdas.submitButtonContent,
            )
        },
        overlay = {
            if (showSheet) {
                // Dismissing clears the flag, which removes the sheet from composition until the
                // info button sets it again.
                AppBottomSheet(
                    onDismissRequest = { showSheet = false },
                    title = AccountScreenLambdas.sheetTitle,
                    sheetState = sheetState,
                    content = AccountScreenLambdas.sheetContent,
                )
            }
            if (viewState.validationError is RegistrationValidateViewModel.Action.Error) {
                PromptSheet {
                    ValidationErrorDialog(
                        error = viewState.validationError,
                        onDismiss = { actions(RegistrationValidateAction.DismissError) },
                    )
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onBackground,
    ) {
        Column(modifier = Modifier.padding(currentSpacing().medium)) {
            // Step indicator: the first step is highlighted
            Row(horizontalArrangement = Arrangement.spacedBy(currentSpacing().small)) {
                // The primary colour marks the current step; the remaining boxes keep the default
                // outline colour.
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
                    style = AppTypography.title,
                )
                Text(
                    text = stringResource(2132019413),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = AppTypography.subtitle,
                )
            }
            Text(
                text = stringResource(2132019313),
                modifier = Modifier.padding(vertical = currentSpacing().extraLarge),
                color = MaterialTheme.colorScheme.onBackground,
                style = AppTypography.description,
            )

            // The first validation type selects the first option, the others the second one
            val selectedIndex = when (viewState.validationType.ordinal) {
                // Mapping relies on enum ordinals, so reordering ValidationType entries changes
                // the selected option; a fourth entry would throw here.
                0 -> 0
                1, 2 -> 1
                else -> throw NoWhenBranchMatchedException()
            }
            // Selection is reported only through onSelectionChange as an index; option clicks do
            // nothing extra.
            SegmentedSelector(
                selectedIndex = selectedIndex,
                onSelectionChange = { index -> actions(RegistrationValidateAction.SelectValidationType(index)) },
                onOptionClick = { },
            )
            // The phone and SSN inputs are only composed and animated in for the PHONE_SSN type.
            AnimatedVisibility(
                visible = viewState.validationType == ValidationType.PHONE_SSN,
                label = "personal/account switcher",
            ) {
                PhoneSsnFields(
                    viewState = viewState,
                    actions = actions,
                    onInfoClick = { showSheet = true },
                )
            }
        }
    }
}

@Composable
fun RowScope.WeightedBox(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.outlineVariant,
    backgroundWeight: Dp = 4.dp
) {
    // Each box takes weight 1, so the four boxes split the row width left after the small spacing
    // equally.
    Canvas(
        modifier = modifier
            .weight(1f)
            .height(backgroundWeight)
    ) {
        // The corner radius equals the full bar height, more than half of it, so with the default
        // 4.dp the ends draw fully rounded.
        drawRoundRect(color = backgroundColor, cornerRadius = CornerRadius(backgroundWeight.toPx()))
    }
}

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
        Text(text = label, style = AppTypography.label)

        // Plain remember, so after recreation the field starts as unfocused again.
        var isFocused by remember { mutableStateOf(false) }

        // Input longer than maxLength is dropped whole rather than truncated: pasting 12
        // characters with maxLength 10 leaves the value unchanged. The default Int.MAX_VALUE never
        // rejects.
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
                    // Focus is stored after the check so the comparison sees the previous state;
                    // starting from false means gaining focus never submits, only losing it.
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
