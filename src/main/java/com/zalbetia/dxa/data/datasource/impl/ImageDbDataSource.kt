/*
 * Persists and queries screen images by forwarding each call unchanged to ImageDao, so its
 * behaviour on missing screens or empty name lists is the DAO's.
 */
package com.zalbetia.dxa.data.datasource.impl

import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.data.dao.ImageDao
import com.zalbetia.dxa.data.datasource.ImageDataSource

class ImageDbDataSource(
    private val imageDao: ImageDao
): ImageDataSource {
    override suspend fun addImageToScreenById(screenId: Long, image: Image) {
        imageDao.save(screenId, image)
    }

    /**
     * The nullable result passes straight through from the DAO, so callers must handle null as
     * well as an empty list.
     */
    override suspend fun getScreenImagesById(screenId: Long): List<Image>? {
        return imageDao.getByScreenId(screenId)
    }

    override suspend fun removeImagesByName(imageNames: List<String>) {
        imageDao.removeAllByName(imageNames)
    }

    override suspend fun updateLastImageEndTimeStamp(screenId: Long, endTimeStamp: Long) {
        imageDao.updateLastEndTimeStampByScreenId(screenId, endTimeStamp)
    }
}
