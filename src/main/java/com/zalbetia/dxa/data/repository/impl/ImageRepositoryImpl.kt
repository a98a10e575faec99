/*
 * Adds, reads, timestamps and removes screen images through the image data source. Each call is
 * launched in the given scope and context while the caller suspends until the launched block
 * resumes it. Exceptions from the data source come back as DxaResult.Error rather than being
 * thrown. Unlike the collection and screen repositories, the constructor takes the scope before
 * the context.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.ImageDataSource
import com.zalbetia.dxa.data.repository.ImageRepository
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImageRepositoryImpl(
    private val coroutineScope: CoroutineScope,
    private val coroutineContext: CoroutineContext,
    internal val imageDataSource: ImageDataSource
) : ImageRepository {

    override suspend fun addToScreenId(screenId: Long, image: Image): DxaResult<Unit> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Unit> = try {
                    // Success(Unit) only says the call returned without throwing; nothing from the
                    // data source is returned.
                    imageDataSource.addImageToScreenById(screenId, image)
                    DxaResult.Success(Unit)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun getByScreenId(screenId: Long): DxaResult<List<Image>> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<List<Image>> = try {
                    // A null image list from the data source is reported as an empty success.
                    DxaResult.Success(imageDataSource.getScreenImagesById(screenId).orEmpty())
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun updateLastScreenImageEndTimeStamp(screenId: Long, screenEndTimeStamp: Long): DxaResult<Unit> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Unit> = try {
                    // Only the data source decides which image counts as last for the screen. This
                    // method passes the screen id and end time through.
                    imageDataSource.updateLastImageEndTimeStamp(screenId, screenEndTimeStamp)
                    DxaResult.Success(Unit)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun removeAllByName(imageNames: List<String>): DxaResult<Unit> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Unit> = try {
                    // Removal is by image name, so the caller supplies names, not screen ids.
                    imageDataSource.removeImagesByName(imageNames)
                    DxaResult.Success(Unit)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }
}
