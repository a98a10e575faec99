/*
 * Deletes one session by id and resumes the waiting continuation with Success or, after logging,
 * with Error. The in-memory session is cleared only if it holds the same id, then the database row
 * is removed.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RemoveSessionLambda(
    val repository: SessionRepositoryImpl,
    val sessionId: String,
    val continuation: Continuation<DxaResult<Unit>>
) {
    suspend fun invokeSuspend() {
        try {
            // This check runs before the database delete, so if it throws, the row is not removed
            // and Error is returned.
            if (repository.sessionMemoryDataSource.get().sessionId == sessionId)
                repository.sessionMemoryDataSource.clean()

            repository.sessionDbDataSource.removeById(sessionId)
            continuation.resume(DxaResult.Success(Unit))
        } catch (e: Exception) {
            DXALogger.default.log(
                "SessionRepositoryImpl -> error on removeById sessionId: $sessionId error: $e",
                logLevel = LogLevel.DEVELOPER
            )
            continuation.resume(DxaResult.Error(e))
        }
    }
}
