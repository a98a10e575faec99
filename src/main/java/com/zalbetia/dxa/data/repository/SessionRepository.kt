package com.zalbetia.dxa.data.repository

import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.data.DxaResult

/**
 * Sessions kept on disk; failures come back as DxaResult.Error.
 */
interface SessionRepository {
    suspend fun saveSession(session: Session): DxaResult<Unit>

    suspend fun removeById(id: String): DxaResult<Unit>

    suspend fun getAll(): DxaResult<List<Session>>

    suspend fun getLeadId(): DxaResult<String?>
}
