package com.zalbetia.dxa.core.bridge

/**
 * Keeps DXA's subscription to the cross-SDK event bus and hands received events to the consumers.
 */
interface EventBusSubscriptionManager {
    val isSubscribed: Boolean

    fun subscribe()

    fun unsubscribe()

    fun processPendingEvents()
}
