/*
 * Stops watching one view for changes, but only while the current user consents accept analytics
 * and recording.
 */
package com.zalbetia.dxa.buildercommon

import android.view.View
import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.common.log.DXALogger

internal class StopViewListeningCoroutine(
    private val impl: ZalbetiaDXAImpl,
    private val view: View
) {
    fun run() {
        val config = impl.configService.currentConfig
        val consents = config.userConsents
        // Consents are read each time run is called, so a consent change made after construction
        // still applies.
        if (consents.acceptAnalyticsAndRecording()) {
            DXALogger.default.log("stopListeningViewChanges method called for view " + view)
            impl.activityScreenTracking.stopListeningViewChanges(view)
        }
    }
}
