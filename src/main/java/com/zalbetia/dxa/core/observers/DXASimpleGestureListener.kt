/*
 * Turns gesture callbacks from a GestureDetector into TouchEvent values and publishes them on a
 * shared flow, but only while customer consent allows collecting experience data. Each override
 * logs the gesture, checks consent at the moment the gesture arrives, emits without suspending,
 * and then returns the superclass result, so collecting never changes what the detector is told
 * was handled. onDown also tells scrollableItemsListener about the press before the event is
 * emitted. resetTouches clears the replayed gesture so that a later collector starts without the
 * previous one.
 */
package com.zalbetia.dxa.core.observers

import android.view.GestureDetector
import android.view.MotionEvent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.ext.toTouchEvent

internal class DXASimpleGestureListener(
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val platformType: PlatformType,
    private val scrollableItemsListener: ScrollableItemsListener,
): GestureDetector.SimpleOnGestureListener() {
    /**
     * The last gesture is replayed (resetTouches drops it for a new screen), and a buffer holds the
     * gestures a collector has not taken yet, so tryEmit, which never suspends, keeps them.
     */
    private val touchEventFlow : MutableSharedFlow<TouchEvent> = MutableSharedFlow(replay = 1, extraBufferCapacity = 64)
    /**
     * Read-only view of the flow, so only this listener can emit.
     */
    val onTouchEventSharedFlow: SharedFlow<TouchEvent>
        get() = touchEventFlow

    override fun onDown(e: MotionEvent): Boolean {
        DXALogger.default.log("🎯 DxaLifecycleObserver::onDown $e")
        // Consent is checked again on every gesture; when it is refused, takeIf yields null and
        // the whole let block is skipped, including the scrollable-items notification.
        e.takeIf { validateCustomerConsents.canCollectExperienceData() }
            ?.let {
                // The scrollable-items listener is told about the press before the touch event is
                // emitted.
                scrollableItemsListener.onDownEventReceived(e)
                // The Boolean from tryEmit is ignored, so a gesture that finds the buffer full (65
                // slots counting replay, with a collector lagging) is lost rather than waited for.
                touchEventFlow.tryEmit(it.toTouchEvent(platformType = platformType))
            }
        return super.onDown(e)
    }

    /**
     * Only upEvent, the event that ends the fling, is recorded; e1 and the velocities are passed
     * on to the superclass untouched.
     */
    override fun onFling(
        e1: MotionEvent?,
        upEvent: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        DXALogger.default.log("🎯 DxaLifecycleObserver::onFling $upEvent")
        upEvent.takeIf { validateCustomerConsents.canCollectExperienceData() }
            ?.let {
                touchEventFlow.tryEmit(it.toTouchEvent(platformType = platformType))
            }
        return super.onFling(e1, upEvent, velocityX, velocityY)
    }

    /**
     * The detector calls this repeatedly while a finger drags, and each moveEvent becomes its own
     * TouchEvent, so scrolls produce bursts that the extra buffer absorbs.
     */
    override fun onScroll(
        e1: MotionEvent?,
        moveEvent: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        DXALogger.default.log("🎯 DxaLifecycleObserver::onScroll $moveEvent")
        moveEvent.takeIf { validateCustomerConsents.canCollectExperienceData() }
            ?.let {
                touchEventFlow.tryEmit(it.toTouchEvent(platformType = platformType))
            }
        return super.onScroll(e1, moveEvent, distanceX, distanceY)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        DXALogger.default.log("🎯 DxaLifecycleObserver::onSingleTapUp $e")
        e.takeIf { validateCustomerConsents.canCollectExperienceData() }
            ?.let {
                touchEventFlow.tryEmit(it.toTouchEvent(platformType = platformType))
            }
        return super.onSingleTapUp(e)
    }

    /**
     * Later subscribers get no replayed gesture after this call, while events already buffered for
     * an existing collector are still delivered.
     */
    fun resetTouches() {
        touchEventFlow.resetReplayCache()
    }

}
