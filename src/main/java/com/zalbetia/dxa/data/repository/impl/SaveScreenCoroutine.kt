/*
 * Saves a screen through the repository's screen database source, turning any Exception into a
 * DxaResult.Error instead of throwing.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult

internal suspend fun saveScreenCoroutine(
    repository: ScreenRepositoryImpl,
    screen: Screen
): DxaResult<Unit> {
    return try {
        repository.screenDbDataSource.save(screen)
        DxaResult.Success(Unit)
    } catch (e: Exception) {
        // The whole screen is written into the developer-level log message through its string
        // form, not just its ID.
        DXALogger.default.log(
            "ScreenRepositoryImpl -> error on save screen: $screen error: $e",
            logLevel = LogLevel.DEVELOPER
        )
        DxaResult.Error(e)
    }
}
