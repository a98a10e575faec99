package com.zalbetia.dxa.core.bridge

import com.zalbetia.mobile.sdk.internal.eventbus.events.DXALeadIdUpdated
import com.zalbetia.mobile.sdk.internal.eventbus.events.DXASessionIdUpdated

/**
 * Builds the events DXA publishes on the bridge.
 */
interface EventBusEventFactory {
    fun createLeadIdUpdatedEvent(leadId: String): DXALeadIdUpdated

    fun createSessionIdUpdatedEvent(sid: String): DXASessionIdUpdated
}
