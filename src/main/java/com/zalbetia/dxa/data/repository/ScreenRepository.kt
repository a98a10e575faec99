/*
 * Suspending access to screens. getById succeeds with null for a missing screen, which keeps that
 * case distinct from a failed read. closeScreenJob records a screen's end time here through
 * updateEndTimeById.
 */
package com.zalbetia.dxa.data.repository

import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.data.DxaResult

/**
 * Screens kept on disk; failures come back as DxaResult.Error.
 */
interface ScreenRepository {
    suspend fun getAllBySessionId(sessionId: String): DxaResult<List<Screen>>

    suspend fun getById(screenId: Long): DxaResult<Screen?>

    suspend fun removeById(screenId: Long): DxaResult<Unit>

    suspend fun save(screen: Screen): DxaResult<Unit>

    suspend fun updateEndTimeById(screenId: Long, endTime: Long): DxaResult<Unit>

    suspend fun updateJspsfById(screenId: Long, jspsf: Int?): DxaResult<Unit>
}
