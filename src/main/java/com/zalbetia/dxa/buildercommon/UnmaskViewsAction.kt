/*
 * Asks session replay to unmask the given views for an activity when the current consents pass
 * acceptAnalyticsAndRecording; otherwise invoking does nothing.
 */
package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.view.View
import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.common.log.DXALogger

internal class UnmaskViewsAction(
    val reactImpl: ZalbetiaDXAAndroidReactImpl,
    val activity: Activity,
    val views: List<View>
) {
    operator fun invoke() {
        if (reactImpl.configService.currentConfig.userConsents.acceptAnalyticsAndRecording()) {
            DXALogger.default.log("unmask method called for activity $activity and views $views")
            // The activity's class simple name is the key, so separate instances of one Activity
            // class share it.
            reactImpl.featureSessionReplay.unmask(activity.javaClass.simpleName, views)
        }
    }
}
