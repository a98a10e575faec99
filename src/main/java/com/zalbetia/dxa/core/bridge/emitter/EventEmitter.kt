package com.zalbetia.dxa.core.bridge.emitter

/**
 * Publishes a payload on the cross-SDK event bus.
 */
interface EventEmitter<T> {
    fun emit(payload: T)
}
