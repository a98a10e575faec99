/*
 * Storage of sessions, listed all at once and removed by id, plus a nullable lead id.
 */
package com.zalbetia.dxa.data.datasource

import com.zalbetia.dxa.common.internal.models.Session

interface SessionDataSource {
   suspend fun saveSession(session: Session)

   fun getAll(): List<Session>

   suspend fun removeById(sessionId: String)

   fun getLeadId(): String?
}
