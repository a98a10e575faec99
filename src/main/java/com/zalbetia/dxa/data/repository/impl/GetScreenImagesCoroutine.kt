/*
 * Reads the images attached to a screen from the image data source, catching any Exception as
 * DxaResult.Error.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.data.DxaResult

internal suspend fun getScreenImagesCoroutine(
    repository: ImageRepositoryImpl,
    screenId: Long
): DxaResult<List<Image>> {
    return try {
        // orEmpty turns a null result into an empty list, so Success never carries null here.
        val images = repository.imageDataSource.getScreenImagesById(screenId).orEmpty()
        DxaResult.Success(images)
    } catch (e: Exception) {
        DxaResult.Error(e)
    }
}
