package app.splash

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

// Asks Google Play for a newer version of the app when the view state requests it
class SplashConsentJob(
    private val state: SplashViewState,
    private val context: Context,
    private val callback: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val flag: MutableState<Boolean>
) {
    /**
     * Returns as soon as the listener is registered. The update check completes later, on the
     * listener.
     */
    suspend operator fun invoke() {
        if (!state.appUpdateNeeded) return
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Immediate updates use Play's full-screen flow. Otherwise the flag raises the
                // blocking update dialog.
                if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult(
                        info,
                        callback,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                    )
                } else {
                    flag.value = true
                }
            }
        }.addOnFailureListener {
            // Play could not be asked (no store on the device): the minimum-version check already
            // requires the update, so the blocking dialog opens.
            flag.value = true
        }
    }
}
