/*
 * Writes a changed collection through the repository's collection database source and returns it
 * in DxaResult.Success, or the caught exception in DxaResult.Error.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaResult

internal suspend fun updateCollectionCoroutine(
    repository: CollectionRepositoryImpl,
    collection: DXACollection,
): DxaResult<DXACollection> {
    return try {
        repository.collectionDbDataSource.updateCollection(collection)
        // Success wraps the collection that was passed in, not a copy read back from the database.
        DxaResult.Success(collection)
    } catch (e: Exception) {
        // The log message names no collection ID, only the exception text.
        DXALogger.default.log(
            "CollectionRepositoryImpl -> Error on updating collection for screen> $e",
            logLevel = LogLevel.DEVELOPER
        )
        DxaResult.Error(e)
    }
}
