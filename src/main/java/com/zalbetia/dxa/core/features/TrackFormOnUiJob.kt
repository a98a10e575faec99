/*
 * Registers a screen as a tracked form on the UI dispatcher, logging the call first. This only
 * happens when tracking covers all forms or the tracked set names this screen.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.log.DXALogger
import kotlinx.coroutines.withContext

internal class TrackFormOnUiJob(
    private val analytics: FeatureFormAnalytics,
    private val screenName: String,
) {

    suspend operator fun invoke() {
        withContext(analytics.coreSdk.dispatchers.ui) {
            if (analytics.trackingType == FormTrackingType.ALL ||
                analytics.trackedForms.contains(screenName)
            ) {
                DXALogger.default.log(analytics.buildLogMessage("trackForm"))
                // The second log line repeats the call tagged with the current screen name.
                DXALogger.default.log(
                    analytics.buildLogMessage(
                        "trackForm",
                        mapOf("currentScreen" to screenName),
                    ),
                )
                analytics.addForm(screenName)
            }
        }
    }

}
