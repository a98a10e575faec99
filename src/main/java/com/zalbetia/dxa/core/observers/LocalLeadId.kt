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

        // A missing or empty stored lead id means none was assigned yet, so a new one is generated
        leadId =
            if (sessionLeadId.isNullOrEmpty()) {
                GloballyUniqueId.get()
            } else {
                // An existing stored lead id is reused as is.
                sessionLeadId ?: ""
            }

        return leadId
    }
}
