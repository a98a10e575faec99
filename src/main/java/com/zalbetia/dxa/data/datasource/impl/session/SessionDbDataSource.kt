/*
 * Exposes stored sessions and the lead id by passing every call straight to the session DAO, so
 * results, nulls and errors are whatever the DAO produces.
 */
package com.zalbetia.dxa.data.datasource.impl.session

import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.data.dao.SessionDao
import com.zalbetia.dxa.data.datasource.SessionDataSource

internal class SessionDbDataSource(private val sessionDao: SessionDao) : SessionDataSource {

    override fun getAll(): List<Session> = sessionDao.getAll()

    /**
     * Nullable: null comes back unchanged from the DAO.
     */
    override fun getLeadId(): String? = sessionDao.getLeadId()

    override suspend fun removeById(sessionId: String) = sessionDao.removeById(sessionId)

    override suspend fun saveSession(session: Session) = sessionDao.saveSession(session)
}
