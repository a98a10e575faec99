/*
 * Builds the landing screen in two layers. The first LandingScreen overload gathers the view
 * model's state, events and maintenance notice, owns the activity-result launchers for sign-in and
 * the forgot-username flow, and shows the message, error and maintenance dialogs; its effects
 * react to changes in terms, redirect, deep link and event. A sign-in result either opens the
 * forgot-username screen or is stored as a redirect, which an effect hands to the view model. The
 * second overload is stateless: it draws from a LandingViewState and turns each tap into an
 * AuthAction for the handler the first one builds.
 */
package app.landing

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bridge.ButtonSize
import app.bridge.PrimaryButton
import app.bridge.SecondaryButton
import app.bridge.TertiaryButton
import app.textfield.UiText
import app.ui.buildinfo.showBuildInfo
import app.ui.theme.AppTheme
import com.draratix.mobile.R
import maintenance.AuthSession

/**
 * The default view model comes from its assisted factory with navigationAuthenticated passed in;
 * this function never calls that callback itself, so authenticated navigation is left to the view
 * model.
 */
@Composable
fun LandingScreen(
    deepLink: String?,
    navigationAuthenticated: (session: AuthSession?) -> Unit,
    navigationRegister: () -> Unit,
    navigationGuest: () -> Unit,
    navigationTerms: () -> Unit,
    navigationMaintenance: () -> Unit,
    viewModel: LandingViewModel = hiltViewModel<LandingViewModel, LandingViewModel.Factory>(
        creationCallback = { factory -> factory.create(navigationAuthenticated) },
    ),
) {
    // Kept as a State rather than a value: the terms effect and the action handler are given this
    // object and read its current value when they run.
    val viewState = viewModel.uiState.collectAsStateWithLifecycle()
    val event = viewModel.eventFlow.collectAsStateWithLifecycle(initialValue = LandingViewModel.LandingEvent.Empty)
    val context = LocalContext.current
    // Saveable, so an open username dialog and its text come back after the activity is recreated.
    val isMessageDialogVisible = rememberSaveable { mutableStateOf(false) }
    val messageDialogText = rememberSaveable { mutableStateOf("") }

    // Keyed on the flag alone: the effect runs on first composition and again each time the flag
    // flips, and it navigates only while the flag reads true.
    LaunchedEffect(viewState.value.needsTermsAccepted) {
        LandingActionEffect(onTermsOfService = navigationTerms, viewState = viewState)
    }

    // Declared before loginLauncher because its callback passes this launcher on. A local val
    // cannot be referenced before it is declared.
    // The forgot-username screen hands back the username it found; the dialog shows it to copy.
    val messageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra yields an empty string, and the dialog still opens, blank.
            messageDialogText.value = result.data?.getStringExtra("resultUserName") ?: ""
            isMessageDialogVisible.value = true
        } else {
            Toast.makeText(context, "Error finding email", Toast.LENGTH_SHORT).show()
        }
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

    // The sign-in page's redirect, handed back by AuthManagerActivity; saveable, so a redirect
    // that arrives while the activity is recreated is not lost.
    val redirectUri = rememberSaveable { mutableStateOf<String?>(null) }
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The sign-in page's "find my username" link comes back without a code.
            val uri = result.data?.data
            // Example: a query of redirect=Find_Email with no code matches, since the comparison
            // ignores case, and opens the forgot-username screen; code=abc&redirect=find_email has
            // a code and is stored instead. A null uri fails the equals check and falls to the
            // else branch, which stores null.
            if (uri?.getQueryParameter("code") == null && uri?.getQueryParameter("redirect").equals("find_email", ignoreCase = true)) {
                messageLauncher.launch(Intent().setClassName(context, FORGOT_USERNAME))
            } else {
                // Assigning the same string again leaves the state unchanged, so the redirect
                // effect does not rerun for a repeated redirect.
                redirectUri.value = uri?.toString()
            }
        }
    }
    // Completes the sign-in whenever a new redirect arrives.
    LaunchedEffect(redirectUri.value) {
        // Also runs on first composition, when the value is still null.
        AuthRedirectEffect(redirectUri.value, viewModel)
    }

    // Reruns whenever deepLink changes. A registration link carries the code to confirm.
    LaunchedEffect(deepLink) {
        if (deepLink != null) {
            // A null link does nothing; any other link is passed to the view model whole.
            viewModel.confirmRegistration(deepLink)
        }
    }

    // Plain remember, unlike the saveable flags above, so an open error dialog and its content are
    // dropped when the activity is recreated.
    val isErrorDialogVisible = remember { mutableStateOf(false) }
    val errorDialogContent = remember { mutableStateOf<Pair<String, String>?>(null) }

    // An error opens the dialog and a success shows a toast. An event equal to the previous one
    // leaves the key unchanged, so it does not reopen a dismissed dialog.
    LaunchedEffect(event.value) {
        // The effect receives the mutable states themselves, which is how it sets the dialog
        // content and visibility.
        ErrorToastEffect(event, context, errorDialogContent, isErrorDialogVisible)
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
                title = { Text(text = errorDialogContent.value?.first.orEmpty()) },
                text = { Text(text = errorDialogContent.value?.second.orEmpty()) },
            )
        }
    }

    // The server's maintenance notice, shown once over the landing until it is closed.
    val maintenance = viewModel.maintenance.collectAsStateWithLifecycle()
    // Starts true and is saveable, so once closed the notice stays closed across recreation.
    val isMaintenanceDialogVisible = rememberSaveable { mutableStateOf(true) }
    val overrides = maintenance.value
    // All three must hold: the state asks for maintenance, the user has not closed the dialog, and
    // overrides have arrived.
    if (viewState.value.showMaintenance && isMaintenanceDialogVisible.value && overrides != null) {
        AppTheme {
            AlertDialog(
                onDismissRequest = { isMaintenanceDialogVisible.value = false },
                confirmButton = { SwitchableContent(0, isMaintenanceDialogVisible)() },
                title = LandingButtonStyles.DefaultContentAlt,
                text = { SwitchableContent(1, overrides)() },
            )
        }
    }

    // The activity draws edge to edge behind dark system bars while the landing shows.
    val activity = context as? ComponentActivity
    // Keyed on the activity, so it reruns only for a new activity; the activity is null when the
    // context is not a ComponentActivity, and that null is passed on as is.
    LaunchedEffect(activity) {
        DismissSheetEffect(activity)
    }

    // Sign-in during maintenance opens the maintenance screen, register and guest navigate, and
    // every other action goes to the view model.
    val actions = remember(viewModel, context, loginLauncher, viewState) {
        AuthEventHandler(
            onSignedIn = navigationMaintenance,
            onDismiss = navigationRegister,
            onError = navigationGuest,
            viewModel = viewModel,
            context = context,
            launcher = loginLauncher,
            authState = viewState,
        )
    }
    AppTheme(true) {
        LandingScreen(
            viewState = viewState.value,
            actions = actions,
        )
    }
}

/**
 * Holds no view model; everything comes from viewState, and every tap leaves as an AuthAction
 * through actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LandingScreen(
    viewState: LandingViewState,
    actions: (AuthAction) -> Unit,
) {
    // Saveable, so a pending request to open the sheet survives recreation.
    val showEnvironmentSheet = rememberSaveable { mutableStateOf(false) }

    AppTheme {
        // The debug sheet opens in its own activity, then the flag is reset.
        if (showEnvironmentSheet.value) {
            val context = LocalContext.current
            // Runs each time the block enters composition; resetting the flag removes the block,
            // so a later tap enters it afresh and starts the activity again.
            LaunchedEffect(true) {
                context.startActivity(Intent().setClassName(context, "com.draratix.mobile.ui.common.dialog.DebugSheetActivity"))
                showEnvironmentSheet.value = false
            }
        }
        // A sign-in error shows its message. Confirming or dismissing clears it.
        if (viewState.error != UiText.EmptyText) {
            AlertDialog(
                onDismissRequest = { actions(AuthAction.ClearErrorMessage) },
                confirmButton = {
                    TextButton(onClick = { actions(AuthAction.ClearErrorMessage) }) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                title = { Text(text = stringResource(android.R.string.dialog_alert_title)) },
                text = { Text(text = viewState.error.resolveInComposition()) },
            )
        }
    }

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
    ) { insets ->
        val scrollState = rememberScrollState()
        // Gets no inset padding, unlike the Column, so it sizes to the whole content area the
        // Scaffold offers.
        LoadingIndicator()
        Column(
            modifier = Modifier
                .padding(insets)
                .padding(horizontal = AppTheme.spacing.medium)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weight takes the height left above the build info, and the width stops at 460 dp on
            // wide screens. Scrolling applies when the buttons do not fit, and the Bottom
            // arrangement pushes them down when they do.
            Column(
                modifier = Modifier.weight(1f).widthIn(max = 460.dp)
                    .verticalScroll(scrollState)
                    .padding(bottom = AppTheme.spacing.large),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = 2131231609),
                    contentDescription = null,
                )
                // Only this button shows a loading state, taken from isSignInLoading; the other
                // two always pass false.
                PrimaryButton(
                    onClick = { actions(AuthAction.SignIn) },
                    modifier = Modifier.padding(top = AppTheme.spacing.large),
                    loading = viewState.isSignInLoading,
                    size = ButtonSize.Large,
                ) {
                    Text(text = stringResource(R.string.login))
                }
                SecondaryButton(
                    onClick = { actions(AuthAction.Register) },
                    modifier = Modifier.padding(top = AppTheme.spacing.medium),
                    loading = false,
                    size = ButtonSize.Large,
                ) {
                    Text(text = stringResource(R.string.register))
                }
                TertiaryButton(
                    onClick = { actions(AuthAction.Skip) },
                    modifier = Modifier.padding(top = AppTheme.spacing.medium),
                    loading = false,
                    size = ButtonSize.Large,
                ) {
                    Text(text = stringResource(R.string.continue_as_guest))
                }
            }
            // Tapping the version info opens the environment sheet.
            showBuildInfo(
                modifier = Modifier.align(Alignment.End),
                compact = viewState.buildType == "release",
                serviceEnvironment = viewState.serviceEnvironment,
                projectPrefix = viewState.projectPrefix,
                version = viewState.version,
                buildNumber = viewState.buildNumber,
                showSheet = { showEnvironmentSheet.value = true },
            )
        }
    }
}

@Composable
internal fun LoadingIndicator(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "rotateWave")
    // One turn from 0 to 360 degrees takes 180,000 ms, which is three minutes, then restarts from
    // 0; the easing starts each turn slowly and ends it at full speed.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 180_000,
                easing = FastOutLinearInEasing,
            ),
        ),
        label = "rotateWave",
    )

    // Each child is measured with the incoming constraints and placed at the top-left corner, and
    // the layout claims the full maximum width and height.
    Layout(
        content = {
            Image(
                painter = painterResource(R.drawable.ic_loading),
                contentDescription = null,
                modifier = modifier.fillMaxSize()
                    .rotate(rotation),
                contentScale = ContentScale.FillWidth,
            )
        },
        modifier = modifier,
    ) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}

/**
 * Launched by class name through setClassName with the current context, from the find-email branch
 * of the sign-in result.
 */
private const val FORGOT_USERNAME = "com.draratix.mobile.ui.unauthenticated.forgot_username.ForgotUsernameActivity"
