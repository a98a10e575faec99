/*
 * Stores a nullable jspsf value for a screen by ID in the screen database source, returning the
 * outcome as a DxaResult.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult

internal suspend fun updateScreenJspsfCoroutine(
    repository: ScreenRepositoryImpl,
    screenId: Long,
    jspsf: Int?
): DxaResult<Unit> {
    return try {
        // A null jspsf is passed to the data source unchanged rather than being rejected or
        // defaulted here.
        repository.screenDbDataSource.updateJspsfById(screenId, jspsf)
        DxaResult.Success(Unit)
    } catch (e: Exception) {
        DXALogger.default.log(
            "ScreenRepositoryImpl -> error on updateJspsfById screenId: $screenId error: $e",
            logLevel = LogLevel.DEVELOPER
        )
        DxaResult.Error(e)
    }
}
