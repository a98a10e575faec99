/*
 * Logs a final touch event tagged with the view it came from and pushes it onto the listener's
 * scrollFlow without suspending. If the emit is refused, the result is ignored.
 */
package com.zalbetia.dxa.core.observers

import android.view.View

import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.log.DXALogger

internal class ViewTouchEventEmitter(private val view: View, private val listener: ScrollableItemsListener) {
    suspend fun invoke(touchEvent: TouchEvent) {
        DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll for $view finalTouchEvent $touchEvent")
        listener.scrollFlow.tryEmit(touchEvent)
    }
}
