/*
 * Logs the key and passes it to session replay's unmask, but only when the current user consents
 * accept analytics and recording; otherwise the call is dropped.
 */
package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.common.log.DXALogger

internal fun ZalbetiaDXAImpl.unmaskKeyCoroutine(key: String) {
    if (configService.currentConfig.userConsents.acceptAnalyticsAndRecording()) {
        DXALogger.default.log("unmask method called for key $key")
        featureSessionReplay.unmask(key)
    }
}
