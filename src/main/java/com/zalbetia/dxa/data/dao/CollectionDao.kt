/*
 * Declares the collection DAO operations, all suspending: update, add one or many collections
 * under a Long id, remove by ids, and read the collections stored under an id.
 */
package com.zalbetia.dxa.data.dao

import com.zalbetia.dxa.common.entity.DXACollection
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

/**
 * Interface that defines all the behaviors available
 * for collections DAO objects.
 */
interface CollectionDao: BaseSqliteDao<DXACollection> {

    suspend fun update(collection: DXACollection): DXACollection

    suspend fun addCollection(id: Long, collection: DXACollection)

    suspend fun addCollections(id: Long, collections: List<DXACollection>)

    suspend fun removeCollectionsByIds(ids: List<Long>)

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Only this read declares the crypto and I/O exceptions, so Java callers must handle them; the
     * writes declare none.
     */
    suspend fun getCollections(id: Long): List<DXACollection>

}
