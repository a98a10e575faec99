/*
 * Reads every stored session from the repository's database source and hands the outcome to a
 * suspended caller. invokeSuspend resumes the continuation with Success carrying the list or, if
 * the read throws, logs and resumes with Error.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetAllSessionsLambda(
    val repository: SessionRepositoryImpl,
    val continuation: Continuation<DxaResult<List<Session>>>
) {
    fun invokeSuspend() {
        try {
            val result = repository.sessionDbDataSource.getAll()
            continuation.resume(DxaResult.Success(result))
        } catch (e: Exception) {
            // Only Exception is caught, so a thrown Error leaves the continuation unresumed.
            DXALogger.default.log("SessionRepositoryImpl -> error on getAll error: $e", logLevel = LogLevel.DEVELOPER)
            continuation.resume(DxaResult.Error(e))
        }
    }
}
