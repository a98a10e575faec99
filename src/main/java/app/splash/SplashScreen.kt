/*
 * Draws the splash UI. SplashViewModelHost collects the view model's state and passes it, with the
 * event sink, to SplashScreen, which shows either the loading logo or the error section with a
 * retry button. SplashScreen runs SplashConsentJob each time appUpdateNeeded changes, handing it
 * the intent-sender launcher and dialogTrigger; once the job sets that flag, a store-update dialog
 * is drawn over the screen. The loading logo plays a Lottie animation while rotating it, then
 * shows a progress spinner. A build-info overlay in the bottom-right corner raises a flag that
 * starts a debug activity by class name.
 */
package app.splash

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.activity.ComponentActivity
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.draratix.mobile.R
import app.bridge.ButtonSize
import app.bridge.PrimaryPillButton
import app.ui.buildinfo.showBuildInfo
import app.ui.components.AppSurface
import app.ui.theme.AppTheme

/**
 * Layout for the error state; SplashScreen passes an onContinue that sends SplashEvent.Reload, so
 * the retry button reloads through the view model.
 */
@Composable
fun SplashLogoSection(modifier: Modifier = Modifier, onContinue: () -> Unit) {
    Column(
        modifier = modifier.fillMaxSize().padding(AppTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Aligned to the end edge, so this image sits on the right while the button and message
        // stay centered.
        Image(
            painter = painterResource(2131231609),
            contentDescription = null,
            modifier = Modifier.align(Alignment.End)
        )
        PrimaryPillButton(
            onClick = onContinue,
            size = ButtonSize.Large,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
        ) {
            Text(text = stringResource(R.string.splash_retry))
        }
        AppSurface {
            Text(text = stringResource(R.string.splash_error_message))
        }
    }
}

@Composable
fun SplashLoadingLogo(modifier: Modifier = Modifier) {
    // The composition loads asynchronously and is null until parsed;
    // animateLottieCompositionAsState plays it once by default, after which isAtEnd turns true.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951624))
    val animationState = animateLottieCompositionAsState(composition)
    // Tints every layer of the animation with the theme's onBackground color
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.COLOR_FILTER,
            SimpleColorFilter(MaterialTheme.colorScheme.onBackground.toArgb()),
            "**"
        )
    )
    val context = LocalContext.current
    // Starts true, then the effect below replaces it with the system animator scale check: true
    // means the Lottie animation is shown. A scale of 0f gives false, and any other value,
    // including the 1f default when the setting is absent, keeps it true.
    var isErrorState = remember { mutableStateOf(true) }
    // Falls back to the static logo when system animations are turned off
    LaunchedEffect(context) {
        isErrorState.value = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        ) != 0f
    }
    val showSheet = remember { mutableStateOf(false) }
    // Becomes true when the Lottie run ends or when animations are off. With a scale of 0f it is
    // true at once, so the spinner appears without waiting for an animation that never plays.
    val animationFinished = remember { derivedStateOf { animationState.isAtEnd || !isErrorState.value } }
    // Only ever sets showSheet to true; nothing here resets it, so the spinner stays once shown.
    LaunchedEffect(animationFinished.value) {
        if (animationFinished.value) showSheet.value = true
    }
    // One full 0 to 360 degree turn takes 6000 ms, and infiniteRepeatable restarts from 0 each
    // cycle. The FastOutLinearIn easing makes every turn speed up toward its end.
    val transition = rememberInfiniteTransition("rotateLogo")
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 6000, easing = FastOutLinearInEasing)),
        label = "rotateLogo"
    )
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier goes only to the animation branch; the static image and the column
        // ignore it.
        if (isErrorState.value) {
            LottieAnimation(
                composition = composition,
                progress = { animationState.progress },
                modifier = modifier.rotate(rotation),
                dynamicProperties = dynamicProperties,
                contentScale = ContentScale.Inside
            )
        } else {
            Image(painter = painterResource(2131231609), contentDescription = null)
        }
        AnimatedVisibility(visible = showSheet.value) {
            CircularProgressIndicator()
        }
    }
}

/**
 * The Hilt assisted factory's creationCallback passes navigateContinue into the view model when it
 * is created.
 */
@Composable
fun SplashViewModelHost(
    navigateContinue: () -> Unit,
    viewModel: SplashViewModel = hiltViewModel<SplashViewModel, SplashViewModel.Factory>(
        creationCallback = { factory -> factory.create(navigateContinue) }
    )
) {
    // Collection pauses while the lifecycle is below STARTED.
    val viewState = viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Runs once on entering composition. When the context is not an Activity, the cast yields null
    // and reportFullyDrawn is skipped.
    LaunchedEffect(true) {
        (context as? Activity)?.reportFullyDrawn()
    }
    // The activity draws edge to edge behind dark system bars while the splash shows.
    val activity = context as? ComponentActivity
    // Keyed on the activity instance, so it runs again only if that instance changes.
    LaunchedEffect(activity) {
        clearStateEffect(activity)
    }
    AppSurface(isFullScreen = true) {
        SplashScreen(
            viewState = viewState.value,
            actions = viewModel::onEvent
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplashScreen(viewState: SplashViewState, actions: (SplashEvent) -> Unit) {
    // Both flags use remember, not rememberSaveable, so they reset to false after a configuration
    // change.
    var showBuildInfo = remember { mutableStateOf(false) }
    var dialogTrigger = remember { mutableStateOf(false) }
    // The result callback is empty, so the outcome of the immediate update flow is not acted on
    // here.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    val context = LocalContext.current
    // The job runs at first composition and again whenever appUpdateNeeded changes; when the flag
    // is false, the job returns at once.
    LaunchedEffect(viewState.appUpdateNeeded) {
        SplashConsentJob(viewState, context, launcher, dialogTrigger)()
    }
    // Only SplashConsentJob sets this flag, and nothing here clears it, so the dialog stays once
    // raised.
    if (dialogTrigger.value) {
        val uriHandler = LocalUriHandler.current
        AppSurface {
            // The empty onDismissRequest keeps the dialog open on back press or an outside tap;
            // the store button is its only action.
            AlertDialog(
                onDismissRequest = { },
                confirmButton = {
                    TextButton(onClick = { uriHandler.openUri("market://details?id=${context.packageName}") }) {
                        Text(text = stringResource(R.string.update_required_confirm))
                    }
                },
                title = { Text(text = stringResource(R.string.update_required_title)) },
                text = { Text(text = stringResource(R.string.update_required_message)) }
            )
        }
    }
    // The debug sheet opens in its own activity, then the flag is reset.
    if (showBuildInfo.value) {
        // Runs once while this branch is composed; resetting the flag removes the branch, so a
        // later tap starts a fresh effect.
        LaunchedEffect(true) {
            context.startActivity(Intent().setClassName(context, "com.draratix.mobile.ui.common.dialog.DebugSheetActivity"))
            showBuildInfo.value = false
        }
    }
    Scaffold(containerColor = MaterialTheme.colorScheme.background) { insets ->
        Box(modifier = Modifier.padding(insets)) {
            // The error flag chooses between the retry section and the loading logo; the
            // build-info overlay is drawn in both cases.
            if (viewState.isError) {
                SplashLogoSection(Modifier) { actions(SplashEvent.Reload) }
            } else {
                SplashLoadingLogo(Modifier)
            }
            // Compact mode applies only when buildType equals "release"; the trailing lambda
            // raises the flag that opens the debug activity.
            showBuildInfo(
                modifier = Modifier.align(Alignment.BottomEnd),
                compact = viewState.buildType == "release",
                serviceEnvironment = viewState.serviceEnvironment,
                projectPrefix = viewState.projectPrefix,
                version = viewState.version,
                buildNumber = viewState.buildNumber,
            ) { showBuildInfo.value = true }
        }
    }
}
