// Stand-in for the vendor event bus's event types (see EventBus.kt): only those the analytics SDK's
// bridge builds or reads.
package com.zalbetia.mobile.sdk.internal.eventbus.events

import com.zalbetia.mobile.sdk.internal.eventbus.Event

/** Events published by DXA. */
abstract class DXAEvent<T>(payload: T) : Event<T>(payload)

/** Events published by the MXO SDK. */
abstract class MXOEvent<T>(payload: T) : Event<T>(payload)

class DXALeadIdUpdated(leadId: String) : DXAEvent<String>(leadId)

class DXASessionIdUpdated(sessionId: String) : DXAEvent<String>(sessionId)

class MXOTidUpdated(tid: String) : MXOEvent<String>(tid)

/** Published by the feedback SDK when a form was sent; the payload is its CCID. */
class DFSubmitFeedback(ccid: String) : Event<String>(ccid)
