/*
 * Keeps tap events per screen id in memory. put and get lock the store, and get returns a copy, so
 * a caller does not see later appends. clear removes the screen's whole list.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.TouchEvent
import java.util.concurrent.ConcurrentHashMap

internal class TouchEventsStore {

    private val eventsByScreen: ConcurrentHashMap<Long, MutableList<TouchEvent>> = ConcurrentHashMap()

    fun clear(screenId: Long) {
        eventsByScreen.remove(screenId)
    }

    fun get(screenId: Long): List<TouchEvent> = synchronized(this) { eventsByScreen[screenId]?.toList() ?: emptyList() }

    fun put(screenId: Long, event: TouchEvent) {
        synchronized(this) {
            (eventsByScreen[screenId]?.apply { add(event) } ?: mutableListOf(event)).let {
                eventsByScreen[screenId] = it
            }
        }
    }
}
