/*
 * Shows a map web page in a WebView inside the app's screen scaffold. MapScreenHost collects the
 * view model's state and hands it to MapScreenContent. MapScreenContent picks the header title and
 * the URL from the callbacks value, Region or Resort. Geolocation prompts from the page go to
 * MapWebChromeClient. That client shares the pendingCallback and pendingOrigin states with the
 * ResultCallback that is registered on the permission launcher. A blank URL shows a fixed
 * unavailable message instead of the WebView.
 */
package app.map

import android.app.Activity
import android.content.ContextWrapper
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.billing.autopay.ResultCallback
import app.bridge.AppScreen
import app.bridge.OutageHeaderBar
import app.ui.theme.PromptStyles
import app.ui.theme.TypographyScale
import com.draratix.mobile.R

/**
 * Main entry point for the Map module in the main app.
 */
@Composable
fun MapScreenHost(
    callbacks: MapUiCallbacks,
    navigateUp: () -> Unit,
    viewModel: MapViewModel = viewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // content.
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    PromptStyles.PromptSheet {
        MapScreenContent(
            viewState,
            callbacks,
            navigateUp
        )
    }
}

/**
 * Main screen composable for the map section.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapScreenContent(
    viewState: MapViewState,
    callbacks: MapUiCallbacks,
    navigateUp: () -> Unit
) {
    // This scope is cancelled when MapScreenContent leaves composition, which also cancels any
    // snackbar the chrome client has launched in it.
    val scope = rememberCoroutineScope()

    // It is remembered so one host state survives recomposition. The SnackbarHost below and
    // MapWebChromeClient must share it, or the chrome client's snackbars would never appear.
    val snackbarHostState = remember { SnackbarHostState() }

    AppScreen(
        topBar = {
            val title = when (callbacks) {
                // The when has no else branch, so a new MapUiCallbacks case must get its own
                // branch here and in the URL choice below.
                MapUiCallbacks.Region -> stringResource(R.string.title_region_map)
                MapUiCallbacks.Resort -> stringResource(R.string.title_resort_map)
            }
            
            OutageHeaderBar.renderTitledHeader(
                title = title,
                onClick = navigateUp
            )
        },
        scrollable = false,
        snackbarHost = { 
            SnackbarHost(hostState = snackbarHostState)
        },
        content = {
            // 1. Local state for the current URL to load
            val currentUrl = remember(viewState.url, viewState.fallbackUrl) {
                // The state is rebuilt when url or fallbackUrl changes. Region reads url and
                // Resort reads fallbackUrl, so a Resort screen with a blank fallbackUrl shows the
                // unavailable text even when url is set.
                mutableStateOf(when (callbacks) {
                    MapUiCallbacks.Region -> viewState.url
                    MapUiCallbacks.Resort -> viewState.fallbackUrl
                })
            }

            // 2. Local state for WebView permission coordination
            val pendingCallback = remember {
                // Holds the page's geolocation callback while a permission outcome is awaited, and
                // is null when nothing has been recorded.
                mutableStateOf<android.webkit.GeolocationPermissions.Callback?>(null)
            }
            val pendingOrigin = remember {
                mutableStateOf<String?>(null)
            }

            val permissionCallback = remember {
                // It has no keys, so one instance is kept across recompositions for the launcher
                // registered with it.
                ResultCallback(
                    pendingCallback = pendingCallback,
                    pendingOrigin = pendingOrigin
                )
            }

            val inspectionMode = LocalInspectionMode.current
            val permissionController: LocationPermission? = if (inspectionMode) {
                // Previews have no Activity, so no permission launcher is registered.
                null
            } else {
                val context = LocalContext.current
                // Unwraps the ContextWrapper chain until an Activity is found. With no remember
                // keys, the walk runs only once while this stays in composition.
                val controller = remember {
                    var ctx = context
                    while (ctx is ContextWrapper) {
                        if (ctx is Activity) {
                            break
                        }
                        ctx = ctx.getBaseContext()
                    }
                    // The check throws IllegalStateException when the chain ends without an
                    // Activity.
                    check(ctx is Activity) { "Permissions should be called in the context of an Activity" }
                    ctx as Activity
                }
                // The RequestPermission contract delivers a Boolean grant result to
                // permissionCallback.
                val launcher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    permissionCallback
                )
                // LocationPermission is rebuilt only when the activity or the launcher instance
                // changes.
                remember(controller, launcher) { LocationPermission(controller, launcher) }
            }

            if (!currentUrl.value.isBlank()) {
                // The factory builds the WebView once. The update lambda calls loadUrl with the
                // current URL each time it runs.
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )

                            // In previews the controller is null, so the WebView keeps its default
                            // settings, with JavaScript off and no clients set.
                            if (permissionController != null) {
                                settings.javaScriptEnabled = true
                                webViewClient = WebViewClient()
                                webChromeClient = MapWebChromeClient(
                                    permissionController = permissionController,
                                    chromeScope = scope,
                                    pendingCallback = pendingCallback,
                                    pendingOrigin = pendingOrigin,
                                    snackbarHostState = snackbarHostState,
                                    appContext = context
                                )
                                // Overview mode and a wide viewport fit the page to the view's
                                // width, and pinch zoom stays available.
                                settings.loadWithOverviewMode = true
                                settings.useWideViewPort = true
                                settings.setSupportZoom(true)
                            }
                        }
                    },
                    update = { it.loadUrl(currentUrl.value) }
                )
            } else {
                // This is reached when the chosen URL is empty or only whitespace.
                Text(
                    text = "The map is currently unavailable. Please try again later.",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .wrapContentSize(),
                    textAlign = TextAlign.Center,
                    style = TypographyScale.headlineLarge
                )
            }
        }
    )
}
