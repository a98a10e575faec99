package com.zalbetia.dxa.data.repository

import com.zalbetia.dxa.data.DxaResult
import java.io.File

/**
 * Uploads the zipped batches of a screen to the collector.
 */
interface BatchRepository {
    suspend fun sendBatch(
        screenId: Long, screenIndex: String, batchIndex: Long, sessionId: String, wid: Long,
        leadId: String, batchFile: File, jspsf: Int
    ): DxaResult<Boolean>

    fun shouldBeStopLoop(): Boolean

    fun resetRetries()
}
