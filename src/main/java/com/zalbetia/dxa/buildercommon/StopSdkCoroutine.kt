package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.internal.models.Screen
import x9.s_2

/**
 * The current screen is ended at the moment of stopping. With automatic tracking, the lifecycle
 * callbacks are unregistered. With manual tracking, the selected Screen is ended instead, and only
 * when both it and a stored activity exist.
 */
internal fun ZalbetiaDXAImpl.stopSdkCoroutine() {
    stopSdk()
    endCurrentScreen(System.currentTimeMillis())
    if (!sessionDataSource.get().manualTrackingEnabled) {
        applicationProvider.getApplication()?.unregisterActivityLifecycleCallbacks(lifecycleListener)
    } else {
        (s_2.f0(screenInfoDataSource.get().values) as Screen?)?.let { lastScreenInfo ->
            lastActivityStore2.get()?.let { activity ->
                activityScreenTracking2.end(
                    activity = activity,
                    screenName = lastScreenInfo.name,
                    finishedAt = System.currentTimeMillis()
                )
            }
        }
    }
}
