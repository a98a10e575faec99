/*
 * Stores and reads per-screen collection entries through the collection data source. Each
 * data-source call is launched in the given scope and context while the caller suspends until the
 * launched block resumes it with a result. Any exception becomes DxaResult.Error instead of
 * propagating. On top of these, the class builds entries: a screen-start entry holding the
 * screen's start time, placeholder entries, and touch entries. The later entries take their timing
 * from that start time.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.entity.DXACollectionPlaceHolder
import com.zalbetia.dxa.common.entity.DXACollectionStartScreen
import com.zalbetia.dxa.common.entity.StartScreen
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.core.features.TouchEventSender
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.CollectionDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * collectionDbDataSource is internal rather than private, so code in the same module can reach it
 * directly.
 */
internal class CollectionRepositoryImpl(
    private val coroutineContext: CoroutineContext,
    private val coroutineScope: CoroutineScope,
    internal val collectionDbDataSource: CollectionDataSource
) : CollectionRepository {

    override suspend fun getAllByScreenId(screenId: Long): DxaResult<List<DXACollection>> {
        // Each call runs on coroutineContext inside coroutineScope, not on the caller's context.
        // The suspended caller waits for continuation.resume.
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<List<DXACollection>> = try {
                    // A null list from the data source is reported as an empty success.
                    DxaResult.Success(collectionDbDataSource.getCollections(screenId).orEmpty())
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
                    collectionDbDataSource.removeCollectionsByIds(ids)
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
                    collectionDbDataSource.addCollection(screenId, collection)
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
                    collectionDbDataSource.addCollections(screenId, collections)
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
                    // Success carries the same object that was passed in, not a re-read from
                    // storage.
                    DxaResult.Success(collection)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    /**
     * The touch is timed from the screen's start as its screen-start collection holds it.
     */
    override suspend fun processSensor(sender: TouchEventSender): DxaResult<Boolean> {
        // Without a stored screen-start entry, or if its data is not a StartScreen, the touch
        // event's own time becomes the start.
        val startTime = (getScreenLoadedEvent(sender.screenId)?.d as? StartScreen)?.sT
            ?: sender.touchEvent.eventTimeInMillis
        // A sender that yields no collection is not an error: nothing is saved and Success(false)
        // is returned.
        val collection = sender.toCollection(startTime) ?: return DxaResult.Success(false)
        return save(sender.screenId, collection)
    }

    /**
     * Marks that the screen's screenshots come from a real capture rather than a placeholder.
     */
    override suspend fun saveCollection(screenId: Long): DxaResult<Boolean> {
        // With no screen-start entry the start falls back to now, so the offset is near 0.
        val startTime = (getScreenLoadedEvent(screenId)?.d as? StartScreen)?.sT ?: System.currentTimeMillis()
        // The offset o is now minus start: start 1000 ms and now 1750 ms give o = 750. The id
        // comes from System.nanoTime().
        return save(
            screenId,
            DXACollectionPlaceHolder(id = System.nanoTime(), d = false, o = System.currentTimeMillis() - startTime)
        )
    }

    /**
     * Returns the first entry whose type matches SCREEN_START. It returns null when none matches
     * or the lookup result carries no data.
     */
    override suspend fun getScreenLoadedEvent(screenId: Long): DXACollection? =
        getAllByScreenId(screenId).data?.find { it.t == CollectionDataType.SCREEN_START.value }

    /**
     * Name, index, start time and orientation of the screen, at offset 0.
     */
    override suspend fun insertScreenLoadedEvent(screen: Screen): DxaResult<Boolean> =
        save(
            screen.id,
            DXACollectionStartScreen(
                id = System.nanoTime(),
                d = StartScreen(sN = screen.name, sI = screen.index, sT = screen.startTime, o = screen.orientation),
                o = 0
            )
        )
}
