package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.log.DXALogger

/**
 * A suspendable block that starts form tracking in the ZalbetiaDXA SDK.
 */
internal class StartFormTrackingLambda(
    private val impl: ZalbetiaDXAImpl,
    private val trackingType: FormTrackingType,
    private val forms: List<String>
) {
    /**
     * Invokes the form tracking logic.
     *
     * This method checks the current user consents before starting form tracking.
     * If analytics consent is granted, it logs the invocation and forwards the request
     * to the form analytics engine.
     */
    suspend fun invoke() {
        // Consent is read when invoke runs, not at construction, so a consent change after
        // scheduling is honoured.
        val userConsents = impl.configService.currentConfig.userConsents

        // Check if analytics consent is granted before proceeding.
        if (userConsents.acceptAnalytics()) {
            // Without analytics consent nothing is logged and tracking does not start.
            DXALogger.default.log("startFormTracking method called -> form tracking type: $trackingType | forms: $forms")
            impl.formAnalytics.startTracking(type = trackingType, forms = forms)
        }
    }
}
