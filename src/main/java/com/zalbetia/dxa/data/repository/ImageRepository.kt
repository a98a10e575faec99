package com.zalbetia.dxa.data.repository

import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.data.DxaResult

/**
 * The screenshots recorded for each screen; failures come back as DxaResult.Error.
 */
interface ImageRepository {
    suspend fun addToScreenId(screenId: Long, image: Image): DxaResult<Unit>

    suspend fun getByScreenId(screenId: Long): DxaResult<List<Image>>

    suspend fun updateLastScreenImageEndTimeStamp(screenId: Long, screenEndTimeStamp: Long): DxaResult<Unit>

    suspend fun removeAllByName(imageNames: List<String>): DxaResult<Unit>
}
