/*
 * Stores DXACollection records for a screen by forwarding each call unchanged to CollectionDao; it
 * adds no caching, validation or error handling, so DAO exceptions reach the caller.
 */
package com.zalbetia.dxa.data.datasource.impl

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.data.dao.CollectionDao
import com.zalbetia.dxa.data.datasource.CollectionDataSource

class CollectionDbDataSource(
    private val collectionDao: CollectionDao
): CollectionDataSource {
    override suspend fun addCollection(screenId: Long, collection: DXACollection) {
        collectionDao.addCollection(screenId, collection)
    }

    override suspend fun addCollections(screenId: Long, collections: List<DXACollection>) {
        collectionDao.addCollections(screenId, collections)
    }

    override suspend fun getCollections(screenId: Long): List<DXACollection>? {
        return collectionDao.getCollections(screenId)
    }

    override suspend fun removeCollectionsByIds(ids: List<Long>) {
        collectionDao.removeCollectionsByIds(ids)
    }

    /**
     * Returns whatever the DAO hands back for the update rather than the argument, so callers
     * should use the returned instance.
     */
    override suspend fun updateCollection(collection: DXACollection): DXACollection {
        return collectionDao.update(collection)
    }
}
