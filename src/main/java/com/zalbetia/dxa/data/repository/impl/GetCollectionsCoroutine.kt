/*
 * Reads the collections stored for one screen from the repository's database source. It hands them
 * back through a continuation held by the object, so the suspended caller gets a DxaResult instead
 * of an exception, and any failure is logged at developer level first.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetCollectionsCoroutine(private val repository: CollectionRepositoryImpl,
                              private val screenId: Long,
                              private val continuation: Continuation<DxaResult<List<DXACollection>>>) {

    suspend operator fun invoke() {
        try {
            // orEmpty maps a null read to an empty list, so a screen with nothing stored still
            // yields Success rather than Error.
            val collections = repository.collectionDbDataSource.getCollections(screenId).orEmpty()
            continuation.resume(DxaResult.Success(collections))
        } catch (e: Exception) {
            DXALogger.default.log("CollectionRepositoryImpl -> Error on getting collections for screen $screenId: $e",
                logLevel = LogLevel.DEVELOPER)
            continuation.resume(DxaResult.Error(e))
        }
    }

}
