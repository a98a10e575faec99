package com.zalbetia.dxa.data.dao

import com.zalbetia.dxa.common.internal.models.Session

/**
 * Access the sessions persisted in the database
 */
internal interface SessionDao: BaseSqliteDao<Session> {

    /**
     * Gets all persisted sessions
     * @return List of the persisted [Session] objects
     */
    fun getAll(): List<Session>

    /**
     * Persists the session
     * @param session [Session] to save
     */
    suspend fun saveSession(session: Session)

    /**
     * Remove the session by id
     * @param sessionId String of the session identifier to remove
     */
    suspend fun removeById(sessionId: String)

    /**
     * Gets the stored lead id.
     * @return String the lead id
     */
    fun getLeadId(): String?
}
