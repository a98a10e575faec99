/*
 * Ties form tracking to a screen's lifetime. start tracks forms for the screen name once and again
 * on every scroll change that session replay emits, collected on a new scope on the SDK background
 * dispatcher. The collector job is kept by screen id so end can cancel it.
 */
package com.zalbetia.dxa.core.screen

import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.ext.cancel
import com.zalbetia.dxa.core.features.FeatureFormAnalytics
import com.zalbetia.dxa.core.features.FeatureSessionReplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ScreenAnalytics(
    private val coreSdk: DXASdkCore,
    private val featureSessionReplay: FeatureSessionReplay,
    private val featureFormAnalytics: FeatureFormAnalytics
) {
    /**
     * Keyed by screen id; start writes the entry and end cancels it through the cancel extension.
     */
    private val screenJobs = mutableMapOf<Long, Job>()

    fun start(screen: Screen) {
        DXALogger.default.log("♻️ ScreenAnalytics -> start method called with screenInfo $screen")
        featureFormAnalytics.trackForm(screen.name)
        featureSessionReplay.getOnScrollChangedSharedFlow()
            .onEach {
                DXALogger.default.log("♻️ onScrollChanged for screen with id ${screen.id} and name ${screen.name}")
                featureFormAnalytics.trackForm(screen.name)
            }
            .catch {
                DXALogger.default.log("♻️ onScrollChanged for screen with id ${screen.id} and name ${screen.name}" +
                        "exception $it")
            }
            .launchIn(CoroutineScope(coreSdk.dispatchers.background))
            .also {
                screenJobs[screen.id] = it
            }
    }

    fun end(screen: Screen) {
        DXALogger.default.log("♻️ ScreenAnalytics -> end method called with screenInfo $screen")
        screenJobs.cancel(screen.id)
    }
}
