package com.zalbetia.dxa.core.bridge.consumer

/**
 * Handles one kind of bus event; true when the event was taken.
 */
interface EventConsumer {
    fun consume(event: Any): Boolean
}
