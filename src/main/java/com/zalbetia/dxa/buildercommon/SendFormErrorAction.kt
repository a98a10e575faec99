/*
 * Reports a form error for a key and view to formAnalytics when the current consents pass
 * acceptAnalytics; otherwise the call is silently dropped.
 */
package com.zalbetia.dxa.buildercommon

import android.view.View
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.log.DXALogger

internal class SendFormErrorAction(
    val dxaImpl: ZalbetiaDXAImpl,
    val key: String,
    val view: View
) {
    operator fun invoke() {
        if (dxaImpl.configService.currentConfig.userConsents.acceptAnalytics()) {
            DXALogger.default.log("sendFormError method called.")
            dxaImpl.formAnalytics.sendFormError(key, view)
        }
    }
}
