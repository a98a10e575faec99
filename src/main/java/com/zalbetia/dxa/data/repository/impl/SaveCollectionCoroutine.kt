/*
 * Adds one collection under a screen id through the repository's database source. It then resumes
 * the caller's continuation with Success(true), or with the caught exception after logging it.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SaveCollectionCoroutine(private val repository: CollectionRepositoryImpl,
                              private val screenId: Long,
                              private val collection: DXACollection,
                              private val continuation: Continuation<DxaResult<Boolean>>) {

    suspend operator fun invoke() {
        try {
            repository.collectionDbDataSource.addCollection(screenId, collection)
            // Reached only if addCollection returned normally; an exception there skips this
            // resume and goes straight to the catch.
            continuation.resume(DxaResult.Success(true))
        } catch (e: Exception) {
            DXALogger.default.log("CollectionRepositoryImpl -> Error on saving collection for screen $screenId: $e",
                logLevel = LogLevel.DEVELOPER)
            continuation.resume(DxaResult.Error(e))
        }
    }

}
