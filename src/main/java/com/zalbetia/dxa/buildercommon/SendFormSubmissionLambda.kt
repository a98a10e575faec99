package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.log.DXALogger

/**
 * A suspendable block that sends form submission data to the ZalbetiaDXA SDK.
 */
internal class SendFormSubmissionLambda(
    private val impl: ZalbetiaDXAImpl,
    private val formId: String
) {
    /**
     * Invokes the form submission logic.
     *
     * This method checks the current user consents before sending the form submission data.
     * If analytics consent is granted, it logs the invocation and forwards the request
     * to the form analytics engine.
     */
    suspend fun invoke() {
        // Retrieve the current user consents from the configuration service.
        val userConsents = impl.configService.currentConfig.userConsents

        // Check if analytics consent is granted before proceeding.
        if (userConsents.acceptAnalytics()) {
            // Consent is read on every invoke, so a change made after this object was built still
            // applies. Without analytics consent the submission is dropped with no log.
            DXALogger.default.log("sendFormSubmission method called.")

            // Forward the form submission data to the form analytics engine.
            impl.formAnalytics.sendFormSubmission(formId)
        }
    }
}
