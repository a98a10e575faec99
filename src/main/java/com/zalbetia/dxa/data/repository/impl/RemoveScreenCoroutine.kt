package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult

/**
 * Deletes one screen by ID from the screen database source and reports Success with Unit, or Error
 * carrying the caught exception.
 */
internal suspend fun removeScreenCoroutine(
    repository: ScreenRepositoryImpl,
    screenId: Long
): DxaResult<Unit> {
    return try {
        repository.screenDbDataSource.remove(screenId)
        DxaResult.Success(Unit)
    } catch (e: Exception) {
        // The log records the screen ID so a failed removal can be traced to its screen.
        DXALogger.default.log(
            "ScreenRepositoryImpl -> error on removeById screenId: $screenId error: $e",
            logLevel = LogLevel.DEVELOPER
        )
        DxaResult.Error(e)
    }
}
