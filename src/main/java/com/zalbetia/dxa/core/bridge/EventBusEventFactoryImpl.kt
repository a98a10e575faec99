/*
 * Wraps a lead id or a session id string in the matching DXA event object, with one factory method
 * per event type and no checks on the value.
 */
package com.zalbetia.dxa.core.bridge

import com.zalbetia.mobile.sdk.internal.eventbus.events.DXALeadIdUpdated
import com.zalbetia.mobile.sdk.internal.eventbus.events.DXASessionIdUpdated

internal class EventBusEventFactoryImpl : EventBusEventFactory {
    override fun createLeadIdUpdatedEvent(leadId: String): DXALeadIdUpdated {
        return DXALeadIdUpdated(leadId)
    }

    override fun createSessionIdUpdatedEvent(sid: String): DXASessionIdUpdated {
        return DXASessionIdUpdated(sid)
    }
}
