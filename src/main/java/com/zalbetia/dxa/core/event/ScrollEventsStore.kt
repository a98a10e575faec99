/*
 * Holds touch events grouped by timestamp, with each new event appended to its timestamp's list.
 * Lookups pick the newest horizontal or vertical event for an offset, and getAll flattens every
 * list in key insertion order.
 */
package com.zalbetia.dxa.core.event

import com.zalbetia.dxa.common.entity.TouchEvent

internal class ScrollEventsStore {
    private val eventsByTimestamp = linkedMapOf<Long, List<TouchEvent>>()

    @Synchronized
    fun put(timestamp: Long, event: TouchEvent) {
        eventsByTimestamp[timestamp] = eventsByTimestamp[timestamp]?.plus(event) ?: listOf(event)
    }

    fun get(timestamp: Long): List<TouchEvent> {
        return eventsByTimestamp[timestamp] ?: emptyList()
    }

    @Synchronized
    fun getAll(): List<TouchEvent> = eventsByTimestamp.values.flatten()

    /**
     * Falls back to 0 when the timestamp is unknown or has no horizontal event.
     */
    fun getLastHorizontalOffsetX(timestamp: Long): Int {
        return eventsByTimestamp[timestamp]
            ?.lastOrNull { it.isHorizontal }
            ?.offsetX
            ?: 0
    }

    fun getLastVerticalOffsetY(timestamp: Long): Int {
        return eventsByTimestamp[timestamp]
            ?.lastOrNull { !it.isHorizontal }
            ?.offsetY
            ?: 0
    }

    /**
     * An unknown or empty timestamp is left unchanged.
     */
    fun removeLast(timestamp: Long) {
        eventsByTimestamp[timestamp]?.let { list ->
            if (list.isNotEmpty()) {
                eventsByTimestamp[timestamp] = list.dropLast(1)
            }
        }
    }

    @Synchronized
    fun clear() = eventsByTimestamp.clear()
}
