/*
 * Loads every screen stored for a session ID from the repository's screen database source,
 * wrapping the list in DxaResult.Success.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult

internal suspend fun getAllBySessionIdCoroutine(
    repository: ScreenRepositoryImpl,
    sessionId: String
): DxaResult<List<Screen>> {
    return try {
        val allBySessionId = repository.screenDbDataSource.getAllBySessionId(sessionId)
        // The explicit return leaves the function with the same value the try expression would
        // otherwise yield.
        return DxaResult.Success(allBySessionId)
    } catch (e: Exception) {
        // Failures are logged at developer level with the session ID, and the exception is still
        // handed to the caller inside DxaResult.Error.
        DXALogger.default.log(
            "ScreenRepositoryImpl -> error on getAllBySessionId sessionId: $sessionId error: $e",
            logLevel = LogLevel.DEVELOPER
        )
        DxaResult.Error(e)
    }
}
