/*
 * Deletes stored collections by id through the repository's database source and reports the
 * outcome on a continuation. Any exception becomes a logged DxaResult.Error instead of escaping
 * invoke.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RemoveCollectionsCoroutine(private val repository: CollectionRepositoryImpl,
                                 private val ids: List<String>,
                                 private val continuation: Continuation<DxaResult<Boolean>>) {

    suspend operator fun invoke() {
        try {
            repository.collectionDbDataSource.removeCollectionsByIds(ids)
            // True only means the call returned without throwing; how many of the ids actually
            // matched is not checked.
            continuation.resume(DxaResult.Success(true))
        } catch (e: Exception) {
            DXALogger.default.log("CollectionRepositoryImpl -> Error on removing collections by ids $ids: $e",
                logLevel = LogLevel.DEVELOPER)
            continuation.resume(DxaResult.Error(e))
        }
    }

}
