/*
 * Only logs the scroll data it was built with; run has no other effect.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.log.DXALogger

class ViewPagerScrollDetection(private val data: ScrollData) {
    fun run() {
        DXALogger.default.log("♻️ ScrollableItemsListener::detectScroll for ViewPager finalScrollData $data")
    }
}
