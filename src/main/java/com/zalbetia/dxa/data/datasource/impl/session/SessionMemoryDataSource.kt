/*
 * Keeps the current session in memory inside an atomic reference, so readers on any thread see a
 * whole Session object. Writers replace the object rather than mutate it.
 */
package com.zalbetia.dxa.data.datasource.impl.session

import com.zalbetia.dxa.common.enums.ConnectivityType
import com.zalbetia.dxa.common.internal.models.Multiplatform
import com.zalbetia.dxa.common.internal.models.Session
import java.util.concurrent.atomic.AtomicReference

internal class SessionMemoryDataSource {
    /**
     * old sessionId was replaced with new if sessionId is changed
     */
    private val sessionRef = AtomicReference(Session())

    /**
     * Resets to a default Session instead of null, so get() never returns null.
     */
    fun clean() {
        sessionRef.set(Session())
    }

    fun get(): Session = sessionRef.get()

    /**
     * Each default is read from the current session, so a caller passes only the fields it
     * changes, e.g. put(leadId = "x") keeps the current sessionId.
     */
    fun put(
        sessionId: String = get().sessionId,
        leadId: String = get().leadId,
        platform: Multiplatform = get().platform,
        connectivityType: ConnectivityType = get().connectivityType,
        isManualTrackEnabled: Boolean = get().manualTrackingEnabled
    ) {
        // Using copy keeps any other Session fields the current object already holds.
        val session = get().copy(
            sessionId = sessionId,
            leadId = leadId,
            platform = platform,
            connectivityType = connectivityType,
            manualTrackingEnabled = isManualTrackEnabled
        )
        sessionRef.set(session)
    }
}
