/*
 * Records a form submission through formAnalytics, gated by the acceptAnalytics consent check made
 * at invoke time; without consent nothing is logged or sent.
 */
package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.log.DXALogger

internal class SendFormSubmissionAction(
    val dxaImpl: ZalbetiaDXAImpl
) {
    operator fun invoke() {
        if (dxaImpl.configService.currentConfig.userConsents.acceptAnalytics()) {
            DXALogger.default.log("sendFormSubmission method called.")
            dxaImpl.formAnalytics.sendFormSubmission()
        }
    }
}
