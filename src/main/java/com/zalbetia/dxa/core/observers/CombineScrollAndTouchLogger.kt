/*
 * Logs a touch event under the RecyclerView combine-scroll-and-touch label through the default
 * logger and does nothing else.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.log.DXALogger

internal class CombineScrollAndTouchLogger {
    suspend fun invoke(touchEvent: TouchEvent) {
        DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll for RecyclerView combineScrollAndTouch $touchEvent")
    }
}
