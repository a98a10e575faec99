/*
 * Logs the call and asks session replay to unmask all, but only when the current user consents
 * accept analytics and recording; otherwise it does nothing.
 */
package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.common.log.DXALogger

internal fun ZalbetiaDXAImpl.unmaskAllCoroutine() {
    if (configService.currentConfig.userConsents.acceptAnalyticsAndRecording()) {
        DXALogger.default.log("unmaskAllComposable method called")
        featureSessionReplay.unmaskAll()
    }
}
