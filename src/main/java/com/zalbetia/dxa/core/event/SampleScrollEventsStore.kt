/*
 * Groups touch events by timestamp in insertion order, appending each new event to that
 * timestamp's list; unknown timestamps read as empty.
 */
package com.zalbetia.dxa.core.event

import com.zalbetia.dxa.common.entity.TouchEvent

internal class SampleScrollEventsStore {
    private val events = linkedMapOf<Long, List<TouchEvent>>()

    fun put(timestamp: Long, event: TouchEvent) {
        events[timestamp] = events[timestamp]?.plus(event) ?: listOf(event)
    }

    fun get(timestamp: Long): List<TouchEvent> = events[timestamp] ?: emptyList()

    fun clear() = events.clear()
}
