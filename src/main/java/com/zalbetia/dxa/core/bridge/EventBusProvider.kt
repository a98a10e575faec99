package com.zalbetia.dxa.core.bridge

import com.zalbetia.mobile.sdk.internal.eventbus.EventBus

/**
 * Gives the cross-SDK event bus when the app carries it, else null.
 */
interface EventBusProvider {
    fun tryGetEventBus(): EventBus?
}
