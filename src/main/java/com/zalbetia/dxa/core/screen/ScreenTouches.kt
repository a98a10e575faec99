/*
 * Collects touch and scroll events for a screen and sends both to FeatureTouch under that screen's
 * id. start first clears gesture and scroll state, then launches one collector per shared flow,
 * each on its own background scope. Each job goes into its own map under the screen id. end
 * cancels both jobs and clears the screen's touches. enable and disable turn touch capture on or
 * off for a window, but only when the analytics consent check accepts the screen name.
 */
package com.zalbetia.dxa.core.screen

import android.view.Window
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.ext.cancel
import com.zalbetia.dxa.core.features.FeatureTouch
import com.zalbetia.dxa.core.observers.DXASimpleGestureListener
import com.zalbetia.dxa.core.observers.ScrollableItemsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ScreenTouches(
    private val coreSdk: DXASdkCore,
    private val featureTouch: FeatureTouch,
    private val gestureListener: DXASimpleGestureListener,
    private val validateScreenConsents: ValidateScreenConsents,
    private val scrollableItemsListener: ScrollableItemsListener
) {
    /**
     * Both maps are keyed by screen id; start writes an entry to each and end cancels both.
     */
    private val scrollJobs = mutableMapOf<Long, Job>()
    private val touchJobs = mutableMapOf<Long, Job>()

    fun start(screen: Screen) {
        DXALogger.default.log("♻️ ScreenTouches -> start method called with screenInfo $screen")
        gestureListener.resetTouches()
        gestureListener.onTouchEventSharedFlow
            .onEach {
                touchEventHandler(screen, it)
            }.catch {
                touchEventErrorHandler(screen, it)
            }
            .launchIn(CoroutineScope(coreSdk.dispatchers.background))
            .also {
                touchJobs[screen.id] = it
            }
        scrollableItemsListener.resetScrolls()
        scrollableItemsListener.onScrollSharedFlow
            .onEach {
                scrollEventHandler(screen, it)
            }.catch {
                scrollEventErrorHandler(screen, it)
            }.launchIn(CoroutineScope(coreSdk.dispatchers.background))
            .also {
                scrollJobs[screen.id] = it
            }
    }

    private fun touchEventHandler(screenInfo: Screen, touchEvent: TouchEvent) {
        featureTouch.onTouchEvent(screenInfo.id, touchEvent)
    }

    private fun touchEventErrorHandler(screenInfo: Screen, error: Throwable) {
        DXALogger.default.log("♻️ onTouchEvent for screen with id ${screenInfo.id} and name ${screenInfo.name} exception $error")
    }

    /**
     * Scroll events are TouchEvent values too and take the same path into
     * featureTouch.onTouchEvent as touches.
     */
    private fun scrollEventHandler(screenInfo: Screen, scrollEvent: TouchEvent) {
        featureTouch.onTouchEvent(screenInfo.id, scrollEvent)
    }

    private fun scrollEventErrorHandler(screenInfo: Screen, error: Throwable) {
        DXALogger.default.log("♻️ onScroll for screen with id ${screenInfo.id} and name ${screenInfo.name} exception $error")
    }

    fun end(screen: Screen) {
        DXALogger.default.log("♻️ ScreenTouches -> end method called with screenInfo $screen")
        touchJobs.cancel(screen.id)
        scrollJobs.cancel(screen.id)
        // Stored touches for the screen are cleared after both collector jobs have been cancelled.
        featureTouch.clearTouches(screen.id)
    }

    fun enable(window: Window, screen: Screen) {
        DXALogger.default.log("♻️ ScreenTouches -> enable method called with screenInfo $screen")
        // Consent is checked by screen name, not id; when the check refuses, featureTouch is not
        // enabled and the call only logs.
        if (validateScreenConsents.acceptAnalyticsForScreen(screen.name)) {
            featureTouch.enable(
                screen.id,
                screen.name,
                window
            )
        }
    }

    fun disable(window: Window, screen: Screen) {
        DXALogger.default.log("♻️ ScreenTouches -> disable method called with screenInfo $screen")
        // Mirrors enable: a refused screen name skips featureTouch.disable as well.
        if (validateScreenConsents.acceptAnalyticsForScreen(screen.name)) {
            featureTouch.disable(
                screen.id,
                screen.name,
                window
            )
        }
    }
}
