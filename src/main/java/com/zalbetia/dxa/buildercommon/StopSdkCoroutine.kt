/*
 * Stops the SDK, ends the current screen at the current time, then ends screen tracking in one of
 * two ways, depending on the tracking mode.
 */
package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.internal.models.Screen

internal fun ZalbetiaDXAImpl.stopSdkCoroutine() {
    stopSdk()
    endCurrentScreen(System.currentTimeMillis())
    if (!sessionDataSource.get().manualTrackingEnabled) {
        applicationProvider.getApplication()?.unregisterActivityLifecycleCallbacks(lifecycleListener)
    } else {
        // In manual mode the newest stored screen is ended on the last stored activity; if either
        // one is missing, nothing more happens.
        screenInfoDataSource.get().values.lastOrNull()?.let { lastScreenInfo ->
            lastActivityStore.get()?.let { activity ->
                activityScreenTracking.end(
                    activity = activity,
                    name = lastScreenInfo.name,
                    endTime = System.currentTimeMillis()
                )
            }
        }
    }
}
