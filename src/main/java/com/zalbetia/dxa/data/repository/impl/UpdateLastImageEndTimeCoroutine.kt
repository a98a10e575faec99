/*
 * Sets the end timestamp of a screen's last image through the image data source, catching any
 * Exception as DxaResult.Error.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.data.DxaResult

internal suspend fun updateLastImageEndTimeCoroutine(
    repository: ImageRepositoryImpl,
    screenId: Long,
    endTimeStamp: Long
): DxaResult<Unit> {
    return try {
        repository.imageDataSource.updateLastImageEndTimeStamp(screenId, endTimeStamp)
        DxaResult.Success(Unit)
    } catch (e: Exception) {
        DxaResult.Error(e)
    }
}
