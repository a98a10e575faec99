package app.landing

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.a_2
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.ui.common.DialogState
import app.ui.common.appDimens
import app.ui.components.ButtonSize
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.TertiaryButton
import app.ui.environment.EnvironmentBottomSheet
import app.ui.footer.VersionFooter
import app.ui.theme.AppTheme
import i.d_2
import R0.g_2
import y.C_2

/**
 * Stateful entry point that wires the view model, launchers and dialogs to the stateless overload
 * below. The view model factory receives navigationAuthenticated.
 */
@Composable
fun LandingScreen(
    deepLink: String?,
    navigationAuthenticated: (url: String) -> Unit,
    navigationRegister: () -> Unit,
    navigationGuest: () -> Unit,
    navigationTerms: () -> Unit,
    navigationMaintenance: () -> Unit,
    viewModel: LandingViewModel = hiltViewModel<LandingViewModel, LandingViewModel.Factory>(
        creationCallback = { factory -> factory.create(navigationAuthenticated) },
    ),
) {
    val viewState = viewModel.uiState.collectAsStateWithLifecycle()
    val event = viewModel.events.collectAsStateWithLifecycle(initialValue = LandingViewModel.Event.None)
    val context = LocalContext.current
    // Saveable, so the message dialog and its text come back after the activity is recreated.
    val isMessageDialogVisible = rememberSaveable { mutableStateOf(false) }
    val messageDialogText = rememberSaveable { mutableStateOf("") }

    // Runs on first composition and again whenever the flag changes. It calls navigationTerms only
    // while the flag is true.
    LaunchedEffect(viewState.value.hasAcceptedTermsOfService) {
        LandingActionEffect(onTermsOfService = navigationTerms, viewState = viewState)
    }

    // Declared before loginLauncher because its callback passes this launcher on. A local val
    // cannot be referenced before it is declared.
    val messageLauncher = rememberLauncherForActivityResult(d_2()) { result ->
        messageDialogText.value = result.toString()
        isMessageDialogVisible.value = true
    }

    if (isMessageDialogVisible.value) {
        AppTheme {
            AlertDialog(
                onDismissRequest = { isMessageDialogVisible.value = false },
                confirmButton = {
                    LandingDialogConfirmButton(
                        context = context,
                        messageDialogText = messageDialogText,
                        isMessageDialogVisible = isMessageDialogVisible,
                    )
                },
                text = { Text(text = messageDialogText.value) },
            )
        }
    }

    // Declared before the setup launcher, whose callback uses it.
    val loginLauncher = rememberLauncherForActivityResult(d_2()) { result ->
        viewModel.onLoginResult(context, result, messageLauncher)
    }
    // Its result starts the login launcher.
    rememberLauncherForActivityResult(d_2()) { result ->
        viewModel.onSetupResult(context, result, loginLauncher)
    }

    // Reruns whenever deepLink changes, including the first composition with a null value.
    LaunchedEffect(deepLink) {
        viewModel.handleDeepLink(deepLink)
    }

    // Plain remember, unlike the message dialog, so an open error dialog is not restored after
    // recreation.
    val isErrorDialogVisible = remember { mutableStateOf(false) }
    val errorDialogContent = remember { mutableStateOf("" to "") }

    // Only ShowError opens the dialog; other events are ignored here. An event equal to the
    // previous one leaves the key unchanged, so it does not reopen a dismissed dialog.
    LaunchedEffect(event.value) {
        val current = event.value
        if (current is LandingViewModel.Event.ShowError) {
            errorDialogContent.value = context.getString(current.titleRes) to context.getString(current.messageRes)
            isErrorDialogVisible.value = true
        }
    }

    if (isErrorDialogVisible.value) {
        AppTheme {
            AlertDialog(
                onDismissRequest = { isErrorDialogVisible.value = false },
                confirmButton = {
                    TextButton(onClick = { isErrorDialogVisible.value = false }) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                title = { Text(text = errorDialogContent.value.first) },
                text = { Text(text = errorDialogContent.value.second) },
            )
        }
    }

    AppTheme(true) {
        LandingScreen(
            viewState = viewState.value,
            actions = { action ->
                when (action) {
                    LandingAction.Register -> navigationRegister()
                    LandingAction.Guest -> navigationGuest()
                    LandingAction.Maintenance -> navigationMaintenance()
                    // Login needs the context and launcher, so it goes through the view model.
                    // Navigation actions are handled here, and everything else goes to onAction.
                    LandingAction.Login -> viewModel.login(context, loginLauncher)
                    else -> viewModel.onAction(action)
                }
            },
        )
    }
}

/**
 * Stateless overload: it renders the given state and reports every user action through actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LandingScreen(
    viewState: LandingUiState,
    actions: (LandingAction) -> Unit,
) {
    // Saveable, so an open environment sheet survives recreation.
    val showEnvironmentSheet = rememberSaveable { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()

    AppTheme {
        if (showEnvironmentSheet.value) {
            EnvironmentBottomSheet(
                sheetState = sheetState,
                onDismissRequest = { showEnvironmentSheet.value = false },
                onEnvironmentSelected = { environment ->
                    actions(LandingAction.ChangeEnvironment(environment))
                    showEnvironmentSheet.value = false
                },
            )
        }
        // Any dialog state other than Hidden shows its message. Confirming sends DialogConfirmed,
        // and dismissing sends DismissDialog.
        if (viewState.dialogState !is DialogState.Hidden) {
            AlertDialog(
                onDismissRequest = { actions(LandingAction.DismissDialog) },
                confirmButton = {
                    TextButton(onClick = { actions(LandingAction.DialogConfirmed) }) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                title = { Text(text = stringResource(android.R.string.dialog_alert_title)) },
                text = { Text(text = viewState.dialogState.message) },
            )
        }
    }

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
    ) { insets ->
        val scrollState = rememberScrollState()
        // Emitted before the column so the column draws over it.
        LoadingIndicator()
        Column(
            modifier = Modifier
                .padding(insets)
                .padding(horizontal = appDimens().medium)
                .then(f_2.b),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Takes all height left over after the footer. Content is bottom-aligned and scrolls
            // when it does not fit.
            Column(
                modifier = f_2.m(Modifier.weight(1f), 0f, 460, 11)
                    .verticalScroll(scrollState)
                    .padding(bottom = appDimens().large),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = 2131231609),
                    contentDescription = null,
                )
                PrimaryButton(
                    onClick = { actions(LandingAction.Login) },
                    modifier = Modifier.padding(top = appDimens().large),
                    isLoading = viewState.isWelcomeLoading,
                    size = ButtonSize.Large,
                ) {
                    Text(text = stringResource(R.string.login))
                }
                SecondaryButton(
                    onClick = { actions(LandingAction.Register) },
                    modifier = Modifier.padding(top = appDimens().medium),
                    size = ButtonSize.Large,
                ) {
                    Text(text = stringResource(R.string.register))
                }
                TertiaryButton(
                    onClick = { actions(LandingAction.Guest) },
                    modifier = Modifier.padding(top = appDimens().medium),
                    size = ButtonSize.Large,
                ) {
                    Text(text = stringResource(R.string.continue_as_guest))
                }
            }
            // Tapping the version info opens the environment sheet.
            VersionFooter(
                Modifier.align(Alignment.End),
                viewState.buildType == "release",
                viewState.versionName,
                viewState.environment,
                viewState.versionCode,
                viewState.flavor,
                { showEnvironmentSheet.value = true },
            )
        }
    }
}

/**
 * One full turn takes 180_000 ms. 360° over 180 s is 2° per second.
 */
@Composable
internal fun LoadingIndicator(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "rotateWave")
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 180_000,
                easing = C_2.c,
            ),
        ),
        label = "rotateWave",
    )

    // Sizes itself to the maximum constraints, so it needs a parent that gives a bounded width and
    // height.
    Layout(
        content = {
            Image(
                painter = painterResource(R.drawable.ic_loading),
                contentDescription = null,
                modifier = a_2.c(b_2.a(f_2.t(modifier, 1)), 0f, 0f, null, 524284)
                    .rotate(rotation),
                contentScale = g_2.a_2.d,
            )
        },
        modifier = modifier,
    ) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        layout(constraints.maxWidth, constraints.maxHeight) {
            // Every child sits at the top-left corner and takes the full constraints.
            placeables.forEach { it.place(0, 0) }
        }
    }
}
