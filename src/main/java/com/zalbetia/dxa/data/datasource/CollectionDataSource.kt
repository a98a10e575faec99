/*
 * Storage of event collections keyed by screen id. Reading a screen may give null instead of a
 * list, and an update returns a collection.
 */
package com.zalbetia.dxa.data.datasource

import com.zalbetia.dxa.common.entity.DXACollection

interface CollectionDataSource {
   suspend fun addCollections(screenId: Long, collections: List<DXACollection>)

   suspend fun addCollection(screenId: Long, collection: DXACollection)

   suspend fun updateCollection(collection: DXACollection): DXACollection

   suspend fun getCollections(screenId: Long): List<DXACollection>?

   suspend fun removeCollectionsByIds(ids: List<Long>)
}
