/*
 * Answers a WebView page's geolocation prompt based on the app's location permission. It first
 * records the page's callback and origin in Compose states shared with the screen. Then it grants
 * at once, shows a snackbar rationale, or asks the system for permission.
 */
package app.map

import android.content.Context
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import com.draratix.mobile.R
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MapWebChromeClient(
    private val permissionController: LocationPermission,
    private val chromeScope: CoroutineScope,
    private val pendingCallback: MutableState<GeolocationPermissions.Callback?>,
    private val pendingOrigin: MutableState<String?>,
    private val snackbarHostState: SnackbarHostState,
    private val appContext: Context
) : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // Both values are stored in every branch, including the granted one, and nothing in this
        // class clears them.
        pendingCallback.value = callback
        pendingOrigin.value = origin

        when (permissionController.isGranted) {
            true -> {
                // The arguments are allow=true and retain=false, so the WebView grants this origin
                // for this prompt only and does not remember it.
                callback?.invoke(origin, true, false)
            }
            false -> {
                val shouldShowRationale = permissionController.shouldShowRationale
                if (shouldShowRationale) {
                    // showSnackbar suspends until the user acts or dismisses, so it runs in the
                    // composition scope rather than blocking this callback.
                    chromeScope.launch {
                        val result = snackbarHostState.showSnackbar(
                            message = appContext.getString(R.string.location_permission_required_title),
                            actionLabel = appContext.getString(R.string.r_check_permission_button),
                            withDismissAction = true
                        )
                        when (result) {
                            // Tapping the action asks the system for permission. Dismissing denies
                            // the page without retaining the denial.
                            SnackbarResult.ActionPerformed ->
                                permissionController.request()
                            SnackbarResult.Dismissed ->
                                callback?.invoke(origin, false, false)
                        }
                    }
                } else {
                    // With no rationale needed, the system request starts right away, and the page
                    // callback is not invoked here.
                    permissionController.request()
                }
            }
        }
    }
}
