/*
 * Deletes images by name through the image data source and reports the outcome as a DxaResult
 * without throwing.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.data.DxaResult

internal suspend fun removeImagesCoroutine(
    repository: ImageRepositoryImpl,
    images: List<String>
): DxaResult<Unit> {
    return try {
        repository.imageDataSource.removeImagesByName(images)
        DxaResult.Success(Unit)
    } catch (e: Exception) {
        DxaResult.Error(e)
    }
}
