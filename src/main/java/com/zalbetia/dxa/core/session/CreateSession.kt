/*
 * Keeps the current lead ID and session ID in state flows and records each new session. create
 * sets both values right away, then builds a Session and saves it through the repository on the IO
 * dispatcher without waiting for the save. Two boolean flags change only through the shouldEmit
 * methods. The subscribe methods start leadIdUpdates and sessionIdUpdates on the background
 * dispatcher, passing this instance.
 */
package com.zalbetia.dxa.core.session

import com.zalbetia.dxa.common.internal.models.Customer
import com.zalbetia.dxa.common.internal.models.Multiplatform
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.observers.LocalLeadId
import com.zalbetia.dxa.data.repository.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

internal class CreateSession(
    private val sdkSession: CoroutineScope,
    private val coreSdk: DXASdkCore,
    private val localLeadId: LocalLeadId,
    private val sessionRepository: SessionRepository
) {

    private val leadIdEmitted = MutableStateFlow<Boolean>(false)
    private val sessionIdEmitted = MutableStateFlow<Boolean>(false)
    /**
     * Both getters return this initial value until create runs.
     */
    private val leadIdValue = MutableStateFlow("")
    private val sessionIdValue = MutableStateFlow("")
    internal val leadIdFlow = leadIdValue.asStateFlow()
    internal val sessionIdFlow = sessionIdValue.asStateFlow()

    /**
     * Gets the current lead ID
     */
    fun getLeadId(): String = leadIdFlow.value

    /**
     * Gets current Session ID
     */
    fun getSessionId(): String = sessionIdFlow.value

    /**
     * Creates a new session from the given [customer] and [multiplatform] information and saves it
     */
    suspend fun create(customer: Customer, multiplatform: Multiplatform?, activeLeadId: String? = null) {
        // A passed activeLeadId wins; the locally stored lead ID is read or created only when none
        // is given.
        val leadId = activeLeadId ?: localLeadId.getOrCreate()
        val startDate = Date()
        val sessionId = customer.sessionId

        // Set before the save is launched, so getLeadId and getSessionId reflect the new session
        // even if saving has not finished.
        leadIdValue.value = leadId
        sessionIdValue.value = sessionId

        val session = Session(
            sessionId = sessionId,
            leadId = leadId,
            startDate = startDate,
            platform = multiplatform ?: Multiplatform()
        )

        sdkSession.launch(coreSdk.dispatchers.io) {
            sessionRepository.saveSession(session)
        }
    }

    fun shouldEmitLeadId(
        block: (Boolean) -> Boolean
    ) {
        // update applies block in a compare-and-set loop and may call it more than once under
        // contention, so block should only compute the new value.
        leadIdEmitted.update(block)
    }

    fun shouldEmitSessionId(
        block: (Boolean) -> Boolean
    ) {
        sessionIdEmitted.update(block)
    }

    fun subscribeToLeadIdUpdates() {
        sdkSession.launch(coreSdk.dispatchers.background) {
            leadIdUpdates(this@CreateSession)
        }
    }

    fun subscribeToSessionIdUpdates() {
        sdkSession.launch(coreSdk.dispatchers.background) {
            sessionIdUpdates(this@CreateSession)
        }
    }


}
