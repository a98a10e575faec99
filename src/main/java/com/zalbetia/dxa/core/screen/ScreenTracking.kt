/*
 * Drives a screen's start and end. start stores the screen and asks FeatureScreen to start it.
 * When that job completes, it launches performance monitoring for the screen id. end stores the
 * end time and ON_PAUSE, stops monitoring and reports the end to FeatureScreen. endedScreens and
 * monitorJobs share the monitorJobs lock so that an end arriving before the start job completes
 * stops monitoring from being launched.
 */
package com.zalbetia.dxa.core.screen

import androidx.lifecycle.Lifecycle
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.bridge.EventBusSubscriptionManager
import com.zalbetia.dxa.core.ext.cancel
import com.zalbetia.dxa.core.features.FeatureScreen
import com.zalbetia.dxa.core.performance.MonitorAppPerformance
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import kotlinx.coroutines.Job

internal class ScreenTracking(
    private val screenMemoryDataSource: ScreenMemoryDataSource,
    private val monitorAppPerformance: MonitorAppPerformance,
    private val featureScreen: FeatureScreen,
    private val eventBusSubscriptionManager: EventBusSubscriptionManager
) {
    private val monitorJobs = mutableMapOf<Long, Job>()
    /**
     * Holds ids whose end ran before a monitor job existed; the completion handler in start
     * removes the id and skips monitoring.
     */
    private val endedScreens = mutableSetOf<Long>()

    fun start(screen: Screen) {
        DXALogger.default.log("♻️ ScreenTracking -> start method called with screenInfo $screen")
        // A startTime of 0 counts as unset and becomes the current wall-clock time, while any
        // other value, say 1500, is kept as is.
        screen.copy(startTime = screen.startTime.takeIf { it != 0L } ?: System.currentTimeMillis()).let {
            screenMemoryDataSource.put(screen.id, screen)
            // This runs on any completion of the start job, including failure or cancellation, so
            // monitoring still starts unless the screen has already ended.
            featureScreen.startScreen(it).invokeOnCompletion {
                synchronized(monitorJobs) {
                    if (endedScreens.remove(screen.id)) return@invokeOnCompletion
                    monitorAppPerformance.start(screen.id).let { job ->
                        monitorJobs[screen.id] = job
                    }
                }
            }
        }
        //Send any pending event tracked before screen start event was sent
        eventBusSubscriptionManager.processPendingEvents()

        DXALogger.default.log("New screen tracking: ${screen.name}", logLevel = LogLevel.CUSTOMER)
    }

    fun end(screen: Screen, endTimestamp: Long) {
        DXALogger.default.log("♻️ ScreenTracking -> end method called with screenInfo $screen endTimeStamp $endTimestamp")
        // save end time
        screenMemoryDataSource.put(
            screen.id,
            screen.copy(
                endTime = endTimestamp,
                lifecycleEvent = Lifecycle.Event.ON_PAUSE,
            )
        )
        synchronized(monitorJobs) {
            // With no monitor job yet, the id is marked so the pending handler in start will not
            // launch one; an existing job is cancelled instead.
            if (!monitorJobs.containsKey(screen.id)) endedScreens.add(screen.id)
            monitorJobs.cancel(screen.id)
        }
        featureScreen.endScreen(
            screenId = screen.id,
            screenName = screen.name,
            startTime = screen.startTime,
            endDate = endTimestamp
        )
    }

    /**
     * Cancels each stored monitor job; the map entries stay in place.
     */
    fun stopMonitorJobs(){
        monitorJobs.forEach {
            it.value.cancel()
        }
    }
}
