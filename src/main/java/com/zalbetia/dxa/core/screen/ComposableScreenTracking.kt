/*
 * Ends the last open composable screen in the store's order: it reverses the stored values, picks
 * the first composable not marked uploading, marks it uploading and hands its name to
 * ActivityScreenTracking.end; nothing happens when none qualifies.
 */
package com.zalbetia.dxa.core.screen

import android.app.Activity
import android.view.View
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource

internal class ComposableScreenTracking(
    private val activityScreenTracking: ActivityScreenTracking,
    private val screenInfoDataSource: ScreenMemoryDataSource
) {
    fun end(
        activity: Activity,
        view: View = activity.window.decorView.rootView,
        endTime: Long,
    ) {
        screenInfoDataSource.get().values.reversed().find {
            it.type == ScreenType.COMPOSABLE && !it.uploading
        }?.let {
            DXALogger.default.log("🖥 ComposableScreenTracking::end previous screen -> id: ${it.id} | name: ${it.name}")
            // Marking it first keeps a repeated call from ending the same screen twice.
            screenInfoDataSource.setAsUploading(it.id)
            activityScreenTracking.end(activity, it.name, view, endTime)
        }
    }
}
