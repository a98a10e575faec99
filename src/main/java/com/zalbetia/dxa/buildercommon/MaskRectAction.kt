/*
 * Forwards a mask request for a key and rectangle to session replay, but only when the current
 * user consents pass acceptAnalyticsAndRecording.
 */
package com.zalbetia.dxa.buildercommon

import android.graphics.Rect
import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.common.log.DXALogger

internal class MaskRectAction(
    val dxaImpl: ZalbetiaDXAImpl,
    val key: String,
    val rect: Rect
) {
    operator fun invoke() {
        // Consents are read from currentConfig on each invoke, so a failed check drops the call
        // without logging or masking.
        if (dxaImpl.configService.currentConfig.userConsents.acceptAnalyticsAndRecording()) {
            DXALogger.default.log("mask method called for key $key and rect $rect")
            dxaImpl.featureSessionReplay.mask(key, rect)
        }
    }
}
