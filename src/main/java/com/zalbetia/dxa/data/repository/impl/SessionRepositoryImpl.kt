/*
 * Wraps session storage in suspend functions that report failures as DxaResult values. Each method
 * suspends the caller and launches the data source call in coroutineScope using coroutineContext.
 * That job then resumes the caller with Success or with the caught exception.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.impl.session.SessionDbDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class SessionRepositoryImpl(
    private val coroutineContext: CoroutineContext,
    private val coroutineScope: CoroutineScope,
    private val sessionMemoryDataSource: SessionMemoryDataSource,
    private val sessionDbDataSource: SessionDbDataSource,
) : SessionRepository {

    override suspend fun saveSession(session: Session): DxaResult<Unit> =
        suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    sessionDbDataSource.saveSession(session)
                    continuation.resume(DxaResult.Success(Unit))
                } catch (e: Exception) {
                    continuation.resume(DxaResult.Error(e))
                }
            }
        }

    override suspend fun removeById(id: String): DxaResult<Unit> =
        suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    // Success is reported once removeById returns, without checking whether a
                    // session with that id existed.
                    sessionDbDataSource.removeById(id)
                    continuation.resume(DxaResult.Success(Unit))
                } catch (e: Exception) {
                    continuation.resume(DxaResult.Error(e))
                }
            }
        }

    override suspend fun getAll(): DxaResult<List<Session>> =
        suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    // getAll runs inside the try, so a read failure becomes Error instead of
                    // cancelling the launched job.
                    continuation.resume(DxaResult.Success(sessionDbDataSource.getAll()))
                } catch (e: Exception) {
                    continuation.resume(DxaResult.Error(e))
                }
            }
        }

    /**
     * The lead id stored with the sessions on disk. It can be null inside a Success result.
     */
    override suspend fun getLeadId(): DxaResult<String?> =
        suspendCoroutine { continuation ->
            coroutineScope.launch(coroutineContext) {
                try {
                    // An Error here means the read itself failed, which lets callers tell a failed
                    // read apart from a missing lead id.
                    continuation.resume(DxaResult.Success(sessionDbDataSource.getLeadId()))
                } catch (e: Exception) {
                    continuation.resume(DxaResult.Error(e))
                }
            }
        }

}
