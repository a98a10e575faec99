/*
 * Writes the final scroll data of an AbsListView to the default logger and does nothing else.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.log.DXALogger

internal class AbsListViewScrollDataLogger {
    suspend fun invoke(scrollData: ScrollData) {
        DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll for AbsListView finalScrollData $scrollData")
    }
}
