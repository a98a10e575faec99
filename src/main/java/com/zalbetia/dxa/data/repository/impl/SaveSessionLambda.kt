/*
 * Stores a session in both the in-memory source and the database, then resumes the waiting
 * continuation with Success, or with Error after logging any thrown exception.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SaveSessionLambda(
    val repository: SessionRepositoryImpl,
    val session: Session,
    val continuation: Continuation<DxaResult<Unit>>
) {
    suspend fun invokeSuspend() {
        try {
            // Memory is written first, so if the database save then throws, memory already holds
            // this session while the caller receives Error.
            repository.sessionMemoryDataSource.put(
                sessionId = session.sessionId,
                leadId = session.leadId,
                platform = session.platform
            )
            repository.sessionDbDataSource.saveSession(session)
            continuation.resume(DxaResult.Success(Unit))
        } catch (e: Exception) {
            DXALogger.default.log(
                "SessionRepositoryImpl -> error on saveSession sessionId: ${session.sessionId} error: $e",
                logLevel = LogLevel.DEVELOPER
            )
            continuation.resume(DxaResult.Error(e))
        }
    }
}
