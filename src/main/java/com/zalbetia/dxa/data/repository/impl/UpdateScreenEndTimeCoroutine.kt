/*
 * Sets a screen's end time by ID in the screen database source and reports the outcome as a
 * DxaResult without throwing.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult

internal suspend fun updateScreenEndTimeCoroutine(
    repository: ScreenRepositoryImpl,
    screenId: Long,
    endTime: Long
): DxaResult<Unit> {
    return try {
        repository.screenDbDataSource.updateEndTimeById(screenId, endTime)
        DxaResult.Success(Unit)
    } catch (e: Exception) {
        // On failure both the screen ID and the error are logged at developer level, then the
        // error is returned.
        DXALogger.default.log(
            "ScreenRepositoryImpl -> error on updateEndTimeById screenId: $screenId error: $e",
            logLevel = LogLevel.DEVELOPER
        )
        DxaResult.Error(e)
    }
}
