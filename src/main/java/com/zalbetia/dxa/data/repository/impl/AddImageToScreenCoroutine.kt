/*
 * Adds an image to the given screen via the repository's image data source, returning any thrown
 * Exception as DxaResult.Error instead of propagating it.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.data.DxaResult

internal suspend fun addImageToScreenCoroutine(
    repository: ImageRepositoryImpl,
    screenId: Long,
    image: Image
): DxaResult<Unit> {
    return try {
        repository.imageDataSource.addImageToScreenById(screenId, image)
        DxaResult.Success(Unit)
    } catch (e: Exception) {
        DxaResult.Error(e)
    }
}
