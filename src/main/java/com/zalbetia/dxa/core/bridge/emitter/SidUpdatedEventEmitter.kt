/*
 * Publishes a session id string on the event bus using
 * EventBusEventFactory.createSessionIdUpdatedEvent. Before emitting it requires bridge
 * communication to be enabled in ConfigService and EventBusSubscriptionManager.isSubscribed to be
 * true. It also needs a non-null bus from EventBusProvider. Each failed check logs at developer
 * level and returns, so callers get no signal that the event was dropped.
 */
package com.zalbetia.dxa.core.bridge.emitter

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.bridge.EventBusEventFactory
import com.zalbetia.dxa.core.bridge.EventBusProvider
import com.zalbetia.dxa.core.bridge.EventBusSubscriptionManager
import com.zalbetia.mobile.sdk.internal.eventbus.Event

class SidUpdatedEventEmitter(
    private val eventBusProvider: EventBusProvider,
    private val eventFactory: EventBusEventFactory,
    private val configService: ConfigService,
    private val eventBusSubscriptionManager: EventBusSubscriptionManager
) : EventEmitter<String> {
    
    /**
     * Emits the SessionId update through the event bus.
     * @param payload The SessionId to be emitted.
     */
    override fun emit(payload: String) {
        if (!configService.isBridgeCommunicationEnabled()) {
            DXALogger.default.log("Bridge communication is disabled, cannot emit LeadId event.", logLevel = LogLevel.DEVELOPER)
            return
        }

        // Even with bridge communication enabled in config, nothing is sent until the subscription
        // manager reports a subscription.
        if (!eventBusSubscriptionManager.isSubscribed) {
            DXALogger.default.log("Bridge communication is not subscribed, cannot emit LeadId event.", logLevel = LogLevel.DEVELOPER)
            return
        }

        val eventBus = eventBusProvider.tryGetEventBus()
        if (eventBus != null) {
            // The factory result is cast to Event<*> before it is passed to the bus, and the
            // developer log after it runs only if emit returns normally.
            eventBus.emit(eventFactory.createSessionIdUpdatedEvent(payload) as Event<*>)
            DXALogger.default.log("DXA BridgeService: Emitting SessionId: $payload", logLevel = LogLevel.DEVELOPER)
        } else {
            DXALogger.default.log("EventBus is not available, cannot emit SIDUpdate event.", logLevel = LogLevel.DEVELOPER)
        }
    }
}
