/*
 * Reads, saves, removes and updates screens through the screen data source. Each method launches
 * the data-source call in the given scope and context and suspends the caller until the launched
 * block resumes it with a DxaResult. Exceptions are caught and returned as Error, so callers
 * branch on the result type instead of using try/catch. No state is kept between calls.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.ScreenDataSource
import com.zalbetia.dxa.data.repository.ScreenRepository
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScreenRepositoryImpl(
    private val coroutineContext: CoroutineContext,
    private val coroutineScope: CoroutineScope,
    internal val screenDbDataSource: ScreenDataSource
) : ScreenRepository {

    override suspend fun getAllBySessionId(sessionId: String): DxaResult<List<Screen>> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<List<Screen>> = try {
                    // The list is passed on as the data source returns it. There is no orEmpty
                    // here, unlike the image and collection lookups.
                    DxaResult.Success(screenDbDataSource.getAllBySessionId(sessionId))
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun getById(screenId: Long): DxaResult<Screen?> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Screen?> = try {
                    // A missing screen arrives as Success(null), not as Error, so callers must
                    // check the data for null.
                    DxaResult.Success(screenDbDataSource.getById(screenId))
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun removeById(screenId: Long): DxaResult<Unit> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Unit> = try {
                    // Success(Unit) means only that remove returned without throwing.
                    screenDbDataSource.remove(screenId)
                    DxaResult.Success(Unit)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun save(screen: Screen): DxaResult<Unit> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Unit> = try {
                    screenDbDataSource.save(screen)
                    DxaResult.Success(Unit)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun updateEndTimeById(screenId: Long, endTime: Long): DxaResult<Unit> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Unit> = try {
                    // Only the end time of the given screen id is passed through; other screen
                    // fields are left to the data source.
                    screenDbDataSource.updateEndTimeById(screenId, endTime)
                    DxaResult.Success(Unit)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }

    override suspend fun updateJspsfById(screenId: Long, jspsf: Int?): DxaResult<Unit> {
        return suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                val result: DxaResult<Unit> = try {
                    // A null jspsf is passed to the data source unchanged.
                    screenDbDataSource.updateJspsfById(screenId, jspsf)
                    DxaResult.Success(Unit)
                } catch (e: Exception) {
                    DxaResult.Error(e)
                }
                continuation.resume(result)
            }
        }
    }
}
