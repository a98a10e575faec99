/*
 * Batch form of the single-collection save: the whole list goes to the database source in one
 * addCollections call for the given screen. The continuation then receives Success(true) or the
 * caught exception.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SaveCollectionsCoroutine(private val repository: CollectionRepositoryImpl,
                               private val screenId: Long,
                               private val collections: List<DXACollection>,
                               private val continuation: Continuation<DxaResult<Boolean>>) {

    suspend operator fun invoke() {
        try {
            // The result is one flag for the whole batch; no outcome is reported for individual
            // items.
            repository.collectionDbDataSource.addCollections(screenId, collections)
            continuation.resume(DxaResult.Success(true))
        } catch (e: Exception) {
            DXALogger.default.log("CollectionRepositoryImpl -> Error on saving collections for screen $screenId: $e",
                logLevel = LogLevel.DEVELOPER)
            continuation.resume(DxaResult.Error(e))
        }
    }

}
