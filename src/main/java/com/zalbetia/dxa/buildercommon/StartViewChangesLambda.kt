package com.zalbetia.dxa.buildercommon

import android.view.View
import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.common.log.DXALogger

/**
 * A suspendable block that starts tracking changes of a specific view in the ZalbetiaDXA SDK.
 */
internal class StartViewChangesLambda(
    private val impl: ZalbetiaDXAImpl,
    private val view: View
) {
    /**
     * Invokes the logic to start tracking view changes.
     *
     * This method checks the current user consents before initiating the tracking of view changes.
     * If analytics and recording consent is granted, it logs the invocation and forwards the request
     * to the activity screen tracking engine.
     */
    suspend fun invoke() {
        // Consent is read per invoke, so the latest choice applies even if this object was created
        // earlier.
        val userConsents = impl.configService.currentConfig.userConsents

        // Check if analytics and recording consents are granted before proceeding.
        if (userConsents.acceptAnalyticsAndRecording()) {
            // This path needs both analytics and recording consent, while the form lambdas need
            // only analytics. Otherwise the view is silently not tracked.
            DXALogger.default.log("startListeningViewChanges method called for view $view")
            impl.activityScreenTracking.startListeningViewChanges(view = view)
        }
    }
}
