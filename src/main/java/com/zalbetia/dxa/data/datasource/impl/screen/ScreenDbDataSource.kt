/*
 * Delegates Screen persistence to ScreenDao one call at a time; getAllBySessionId, getById and
 * save are plain functions that run the DAO work on the calling thread, while remove and the
 * update methods suspend.
 */
package com.zalbetia.dxa.data.datasource.impl.screen

import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.data.dao.ScreenDao
import com.zalbetia.dxa.data.datasource.ScreenDataSource

class ScreenDbDataSource(
    private val screenDaoSqlite: ScreenDao
): ScreenDataSource {

    override fun getAllBySessionId(sessionId: String): List<Screen> {
        return screenDaoSqlite.getAllBySessionId(sessionId)
    }

    override fun getById(id: Long): Screen? {
        return screenDaoSqlite.getById(id)
    }

    override suspend fun remove(id: Long) {
        screenDaoSqlite.remove(id)
    }

    override fun save(screen: Screen) {
        screenDaoSqlite.save(screen)
    }

    override suspend fun updateEndTimeById(screenId: Long, endTime: Long) {
        screenDaoSqlite.updateEndTimeById(screenId, endTime)
    }

    /**
     * A null jspsf is forwarded as is to the DAO.
     */
    override suspend fun updateJspsfById(screenId: Long, jspsf: Int?) {
        screenDaoSqlite.updateJspsfById(screenId, jspsf)
    }
}
