package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.internal.logic.GloballyUniqueId
import com.zalbetia.dxa.data.repository.SessionRepository

class LocalLeadId
constructor(private val sessionRepository: SessionRepository) {
    private var leadId = ""

    // Empty until getOrCreate has run at least once.
    fun get(): String = leadId

    suspend fun getOrCreate(): String {
        val sessionLeadId = sessionRepository.getLeadId().data

        // An empty stored lead id means none was assigned yet, so a new one is generated
        leadId =
            if (sessionLeadId == "") {
                GloballyUniqueId.get()
            } else {
                // A null stored lead id is kept as empty and is not replaced with a new id.
                sessionLeadId ?: ""
            }

        return leadId
    }
}
