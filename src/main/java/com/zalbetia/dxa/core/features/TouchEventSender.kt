package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.entity.DXACollectionTouchEnd
import com.zalbetia.dxa.common.entity.DXACollectionTouchMove
import com.zalbetia.dxa.common.entity.DXACollectionTouchStart
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.core.DXASdkCore

/**
 * One touch event of a screen on its way to the collection repository, which turns it into the
 * touch collection of its action.
 */
internal class TouchEventSender(
    val coreSdk: DXASdkCore,
    val touchEvent: TouchEvent,
    val screenId: Long
) {
    /**
     * The begin, move or end collection, timed from the screen's start; null for any other action
     * or once the SDK stopped.
     */
    fun toCollection(screenStartTime: Long): DXACollection? {
        if (!coreSdk.running) return null
        val offset = touchEvent.eventTimeInMillis - screenStartTime
        return when (touchEvent.action) {
            CollectionDataType.TOUCH_BEGIN.value -> DXACollectionTouchStart(id = touchEvent.id, d = listOf(touchEvent), o = offset)
            CollectionDataType.TOUCH_MOVE.value -> DXACollectionTouchMove(id = touchEvent.id, d = listOf(touchEvent), o = offset)
            CollectionDataType.TOUCH_END.value -> DXACollectionTouchEnd(id = touchEvent.id, d = listOf(touchEvent), o = offset)
            else -> null
        }
    }
}
