/*
 * Storage of screenshot records per screen. Removal goes by image name, and only the last image's
 * end time can be updated.
 */
package com.zalbetia.dxa.data.datasource

import com.zalbetia.dxa.common.entity.Image

interface ImageDataSource {
   suspend fun addImageToScreenById(screenId: Long, image: Image)

   suspend fun getScreenImagesById(screenId: Long): List<Image>?

   suspend fun updateLastImageEndTimeStamp(screenId: Long, endTimeStamp: Long)

   suspend fun removeImagesByName(imageNames: List<String>)
}
