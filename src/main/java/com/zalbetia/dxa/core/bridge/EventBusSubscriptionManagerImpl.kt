/*
 * Connects DXA to the shared event bus when bridge communication is enabled. subscribe registers a
 * subscriber whose callbacks send each received event through dispatchEvent, and unsubscribe
 * removes it. dispatchEvent ignores DXA's own events, logs the rest, and passes each one to the
 * consumers in order until one reports it consumed. Events that arrive while no screen is being
 * tracked go into a pending list, which processPendingEvents replays later. The stored
 * subscription also serves as the subscribed flag, so each call does nothing when the manager is
 * already in the requested state.
 */
package com.zalbetia.dxa.core.bridge

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.bridge.consumer.EventConsumer
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.mobile.sdk.internal.eventbus.Event
import com.zalbetia.mobile.sdk.internal.eventbus.Subscriber
import com.zalbetia.mobile.sdk.internal.eventbus.Subscription
import com.zalbetia.mobile.sdk.internal.eventbus.events.DXAEvent
import com.zalbetia.mobile.sdk.internal.eventbus.events.MXOEvent

internal class EventBusSubscriptionManagerImpl(
    private val configService: ConfigService,
    private val screenMemoryDataSource: ScreenMemoryDataSource,
    private val consumers: List<EventConsumer>,
    private val mobileEventBusProvider: EventBusProvider,
) : EventBusSubscriptionManager {
    private var subscription: Subscription? = null
    private val pendingEvents = mutableListOf<Event<*>>()

    override val isSubscribed: Boolean
        get() {
            return subscription != null
        }

    override fun subscribe() {
        if (!configService.isBridgeCommunicationEnabled() || isSubscribed) {
            return
        }

        // Old pending events are dropped before the bus can replay earlier events through
        // onSubscribe.
        pendingEvents.clear()

        // The EventBus is null when its class cannot be found or the API level is too low
        val eventBus = mobileEventBusProvider.tryGetEventBus()
        if (eventBus == null) {
            DXALogger.default.log(
                "DXA BridgeService: - EventBus is not available, cannot subscribe to events.",
                logLevel = LogLevel.DEVELOPER
            )
            return
        }

        this.subscription = eventBus.subscribe(
            object : Subscriber {
                override fun onEvent(event: Event<*>) {
                    dispatchEvent(event)
                }

                // The bus passes earlier events on subscription. The queue is dispatched first in
                // its own order, then the stack from its last element to its first.
                override fun onSubscribe(
                    queue: List<Event<*>>,
                    stack: List<Event<*>>
                ) {
                    (queue + stack.reversed()).forEach { dispatchEvent(it) }
                }
            }
        ) ?: run {
            // A null result from the bus is handled like a missing bus: nothing is stored, so
            // isSubscribed stays false.
            DXALogger.default.log(
                "DXA BridgeService: - EventBus is not available, cannot subscribe to events.",
                logLevel = LogLevel.DEVELOPER
            )
            return
        }

        DXALogger.default.log(
            "DXA BridgeService: Subscribed successfully",
            logLevel = LogLevel.DEVELOPER
        )
    }

    override fun unsubscribe() {
        if (!configService.isBridgeCommunicationEnabled() || !isSubscribed) {
            return
        }

        // The EventBus is null when its class cannot be found or the API level is too low
        val eventBus = mobileEventBusProvider.tryGetEventBus()
        if (eventBus == null) {
            DXALogger.default.log(
                "DXA BridgeService: - EventBus is not available, cannot unsubscribe from events.",
                logLevel = LogLevel.DEVELOPER
            )
            return
        }

        subscription?.unsubscribe()
        subscription = null
        pendingEvents.clear()

        DXALogger.default.log(
            "DXA BridgeService: Unsubscribed successfully",
            logLevel = LogLevel.DEVELOPER
        )
    }

    private fun dispatchEvent(event: Event<*>) {
        // Skip events published by DXA itself
        if (event is DXAEvent) {
            return
        }

        when (event) {
            is MXOEvent -> {
                DXALogger.default.log(
                    "DXA BridgeService: Receiving MXO TID: ${event.payload}",
                    logLevel = LogLevel.DEVELOPER
                )
            }

            else -> {
                DXALogger.default.log(
                    "DXA BridgeService: Receiving ${event::class.simpleName}",
                    logLevel = LogLevel.DEVELOPER
                )
            }
        }

        if (!screenMemoryDataSource.isThereScreenOnTracking()) {
            DXALogger.default.log(
                "DXA BridgeService: - No tracking screens available to process the event.",
                logLevel = LogLevel.DEVELOPER
            )
            // The contains check, which uses the event's equals, keeps an event that is dispatched
            // again while no screen is tracked from being queued twice.
            if (!pendingEvents.contains(event)) {
                pendingEvents.add(event)
            }
            return
        }

        // The first consumer that returns true ends the loop. An event that no consumer accepts is
        // not kept.
        for (consumer in consumers) {
            val consumed = consumer.consume(event)
            if (consumed) {
                break
            }
        }
    }

    override fun processPendingEvents() {
        if (!configService.isBridgeCommunicationEnabled() || !isSubscribed) {
            return
        }

        DXALogger.default.log(
            "DXA BridgeService: - Processing pending events.",
            logLevel = LogLevel.DEVELOPER
        )

        // A replayed event that still finds no tracked screen is already in the list, so it is not
        // added again. The clear below then discards it.
        pendingEvents.forEach { dispatchEvent(it) }
        pendingEvents.clear()
    }
}
