/*
 * Storage of screens by id and by session. getById, getAllBySessionId and save are plain calls,
 * while removal and field updates suspend.
 */
package com.zalbetia.dxa.data.datasource

import com.zalbetia.dxa.common.internal.models.Screen

interface ScreenDataSource {
   fun getById(id: Long): Screen?

   suspend fun updateJspsfById(screenId: Long, jspsf: Int?)

   suspend fun updateEndTimeById(screenId: Long, endTime: Long)

   fun getAllBySessionId(sessionId: String): List<Screen>

   suspend fun remove(id: Long)

   fun save(screen: Screen)
}
