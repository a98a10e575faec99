/*
 * Fetches the stored lead id from the repository's database source and resumes the waiting
 * continuation with Success, or with Error after logging a failed read.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetLeadIdLambda(
    val repository: SessionRepositoryImpl,
    val continuation: Continuation<DxaResult<String?>>
) {
    fun invokeSuspend() {
        try {
            val result = repository.sessionDbDataSource.getLeadId()
            // The id is nullable, so Success may carry null and callers must treat that apart from
            // Error.
            continuation.resume(DxaResult.Success(result))
        } catch (e: Exception) {
            DXALogger.default.log("SessionRepositoryImpl -> error on getLeadId error: $e", logLevel = LogLevel.DEVELOPER)
            continuation.resume(DxaResult.Error(e))
        }
    }
}
