/*
 * Declares suspending image DAO operations: save an image under an id, list a screen's images,
 * stamp their last end time, and remove images by name.
 */
package com.zalbetia.dxa.data.dao

import com.zalbetia.dxa.common.entity.Image
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

/**
 * Interface that defines all the behaviors available
 * for image DAO objects.
 */
interface ImageDao: BaseSqliteDao<Image> {

    suspend fun save(id: Long, image: Image)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    suspend fun getByScreenId(id: Long): List<Image>

    /**
     * Declares only IOException, unlike the decrypting read above.
     */
    @Throws(IOException::class)
    suspend fun updateLastEndTimeStampByScreenId(id: Long, timestamp: Long)

    suspend fun removeAllByName(imageNames: List<String>)

}
