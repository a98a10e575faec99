package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.CollectionDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each method runs its data source call in a coroutine launched on coroutineScope with
 * coroutineContext. The caller stays suspended until that coroutine resumes it with the result.
 */
internal class CollectionRepositoryImpl(
    private val coroutineContext: CoroutineContext,
    private val coroutineScope: CoroutineScope,
    private val collectionDbDataSource: CollectionDataSource
) : CollectionRepository {

    override suspend fun getAllByScreenId(screenId: Long): DxaResult<List<DXACollection>> {
        // An Exception from the data source comes back as DxaResult.Error and is not thrown to the
        // caller.
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<List<DXACollection>> = try {
                    DxaResult.Success(collectionDbDataSource.getAllByScreenId(screenId))
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun removeAllByIds(ids: List<Long>): DxaResult<Boolean> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Boolean> = try {
                    collectionDbDataSource.removeAllByIds(ids)
                    // Success(true) only means removeAllByIds returned without throwing, including
                    // when ids is empty.
                    DxaResult.Success(true)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun save(screenId: Long, collection: DXACollection): DxaResult<Boolean> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Boolean> = try {
                    collectionDbDataSource.save(screenId, collection)
                    // true only reports that save did not throw.
                    DxaResult.Success(true)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun saveAll(screenId: Long, collections: List<DXACollection>): DxaResult<Boolean> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Boolean> = try {
                    collectionDbDataSource.saveAll(screenId, collections)
                    DxaResult.Success(true)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun updateCollection(collection: DXACollection): DxaResult<DXACollection> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<DXACollection> = try {
                    collectionDbDataSource.updateCollection(collection)
                    // This returns the collection that was passed in, not a value read back from
                    // the data source.
                    DxaResult.Success(collection)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }
}
