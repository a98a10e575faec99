package com.zalbetia.dxa.core.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Marks the lead id as to be emitted each time the session's lead id flow sends a non-empty id.
 * Collection runs in this scope; the call returns at once.
 */
internal fun CoroutineScope.leadIdUpdates(session: CreateSession) {
    session.leadIdFlow.onEach { leadId ->
        if (leadId.isNotEmpty()) session.shouldEmitLeadId { true }
    }.launchIn(this)
}

/**
 * Marks the session id as to be emitted each time the session id flow sends a non-empty id.
 */
internal fun CoroutineScope.sessionIdUpdates(session: CreateSession) {
    session.sessionIdFlow.onEach { sessionId ->
        if (sessionId.isNotEmpty()) session.shouldEmitSessionId { true }
    }.launchIn(this)
}
