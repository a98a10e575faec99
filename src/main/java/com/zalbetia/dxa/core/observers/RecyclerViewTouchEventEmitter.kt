/*
 * Logs a final RecyclerView touch event and pushes it onto the listener's scrollFlow. tryEmit does
 * not suspend, and its result is ignored.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.log.DXALogger

internal class RecyclerViewTouchEventEmitter(private val listener: ScrollableItemsListener) {
    suspend fun invoke(touchEvent: TouchEvent) {
        DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll for RecyclerView finalTouchEvent $touchEvent")
        listener.scrollFlow.tryEmit(touchEvent)
    }
}
