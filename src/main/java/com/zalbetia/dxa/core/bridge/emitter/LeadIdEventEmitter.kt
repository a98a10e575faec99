/*
 * Publishes a lead id string on the shared event bus as an event built by
 * EventBusEventFactory.createLeadIdUpdatedEvent. emit checks three conditions in order: bridge
 * communication enabled in ConfigService, the subscription manager reporting a subscription, and
 * the provider returning a bus. On the first that fails it only logs at developer level and drops
 * the payload without throwing.
 */
package com.zalbetia.dxa.core.bridge.emitter

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.bridge.EventBusEventFactory
import com.zalbetia.dxa.core.bridge.EventBusProvider
import com.zalbetia.dxa.core.bridge.EventBusSubscriptionManager
import com.zalbetia.mobile.sdk.internal.eventbus.Event

class LeadIdEventEmitter(
    private val eventBusProvider: EventBusProvider,
    private val eventFactory: EventBusEventFactory,
    private val configService: ConfigService,
    private val eventBusSubscriptionManager: EventBusSubscriptionManager
) : EventEmitter<String> {
    override fun emit(payload: String) {
        if (!configService.isBridgeCommunicationEnabled()) {
            DXALogger.default.log("Bridge communication is disabled, cannot emit LeadId event.", logLevel = LogLevel.DEVELOPER)
            return
        }

        if (!eventBusSubscriptionManager.isSubscribed) {
            DXALogger.default.log("Bridge communication is not subscribed, cannot emit LeadId event.", logLevel = LogLevel.DEVELOPER)
            return
        }

        // tryGetEventBus can return null; that case is logged and the payload is dropped rather
        // than raised as an error.
        val eventBus = eventBusProvider.tryGetEventBus()
        if (eventBus != null) {
            eventBus.emit(eventFactory.createLeadIdUpdatedEvent(payload) as Event<*>)
            // The log comes after the emit call, so it is written only when bus.emit returns
            // without throwing.
            DXALogger.default.log("DXA BridgeService: Emitting LeadId: $payload", logLevel = LogLevel.DEVELOPER)
        } else {
            DXALogger.default.log("EventBus is not available, cannot emit LeadId event.", logLevel = LogLevel.DEVELOPER)
        }
    }
}
