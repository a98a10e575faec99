/*
 * Fetches one screen by its ID from the repository's screen database source and wraps it in
 * DxaResult.Success.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult

internal suspend fun getScreenByIdCoroutine(
    repository: ScreenRepositoryImpl,
    screenId: Long
): DxaResult<Screen> {
    return try {
        val byId = repository.screenDbDataSource.getById(screenId)
        // Whatever getById returns is passed through unchanged into Success.
        return DxaResult.Success(byId)
    } catch (e: Exception) {
        // On any Exception the screen ID and error text are logged at developer level before the
        // error result is returned.
        DXALogger.default.log(
            "ScreenRepositoryImpl -> error on getById screenId: $screenId error: $e",
            logLevel = LogLevel.DEVELOPER
        )
        DxaResult.Error(e)
    }
}
