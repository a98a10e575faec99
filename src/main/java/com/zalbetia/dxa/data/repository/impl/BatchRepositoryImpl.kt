/*
 * Uploads one zipped screen batch and turns the HTTP outcome into a DxaResult. Server and
 * transport failures with a retryable code are retried after a pause by calling sendBatch again.
 * The retry counter lives on the instance and spans calls. Callers read shouldBeStopLoop to end
 * their send loop and must call resetRetries to restore the retry budget, because a successful
 * send does not clear it.
 */
package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.common.extensions.toMD5Hash
import com.zalbetia.dxa.data.DxaHttpResult
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.api.entity.UploadZipBufferRequest
import com.zalbetia.dxa.data.api.entity.UploadZipBufferResponse
import com.zalbetia.dxa.data.datasource.BatchDataSource
import com.zalbetia.dxa.data.repository.BatchRepository
import java.io.File
import kotlinx.coroutines.delay
import okhttp3.RequestBody.Companion.toRequestBody

internal class BatchRepositoryImpl(
    private val configService: ConfigService, private val batchRemoteDataSource: BatchDataSource
) : BatchRepository {

    companion object {
        /**
         * -1 sits beside the 5xx codes, so a result carrying -1 as its code is retried like a
         * server error.
         */
        private val retryableCodes = listOf(500, 501, 502, 503, 504, -1)
    }

    /**
     * Not reset on success: after two retries for one batch, the next batch has only three retries
     * left until resetRetries is called.
     */
    private var retryCount = 0

    override suspend fun sendBatch(
        screenId: Long, screenIndex: String, batchIndex: Long, sessionId: String, wid: Long,
        leadId: String, batchFile: File, jspsf: Int
    ): DxaResult<Boolean> {
        return try {
            when (val result = sendRequest(
                file = batchFile,
                wid = wid,
                sessionId = sessionId,
                leadId = leadId,
                screenId = screenId,
                screenIndex = screenIndex,
                batchIndex = batchIndex,
                jspsf = jspsf
            )) {
                is DxaHttpResult.Unexpected -> {
                    DXALogger.default.log(
                        "BatchRepository -> " +
                                "      \uD83D\uDEA8 Error on sending batch for screen $screenId"
                    )
                    when {
                        // Trace: each failing 503 raises retryCount, 0→1…→5 across five retries
                        // (about 15 s of delay). The sixth failure finds retryCount 5 and falls to
                        // the error branch. Non-retryable codes fail at once without touching the
                        // counter.
                        retryableCodes.contains(result.code) && retryCount < 5 -> {
                            retryCount++
                            delay(3000L)
                            // The recursive call returns its own DxaResult, which becomes this
                            // call's result.
                            sendBatch(screenId, screenIndex, batchIndex, sessionId, wid, leadId, batchFile, jspsf)
                        }
                        else -> {
                            DXALogger.default.log(
                                "BatchRepository -> " +
                                        "      \uD83D\uDEA8 Error on sending batch for screen $screenId. " +
                                        "No more retries available."
                            )
                            DxaResult.Error(Exception("${result.code} - ${result.message}"))
                        }
                    }
                }
                is DxaHttpResult.Expected -> {
                    DXALogger.default.log(
                        "BatchRepository -> " +
                                "      Success on sending batch for screen $screenId - $screenIndex"
                    )
                    DxaResult.Success(true)
                }
            }
        } catch (e: Exception) {
            DXALogger.default.log(
                "BatchRepository -> " +
                        "      \uD83D\uDEA8 Error on sending batch for screen $screenId. " +
                        "Exception: ${e.message}"
            )
            DxaResult.Error(e)
        }
    }

    /**
     * True once five retries have been used, i.e. the same condition that blocks further retries
     * in sendBatch.
     */
    override fun shouldBeStopLoop(): Boolean = retryCount >= 5

    override fun resetRetries() {
        retryCount = 0
    }

    private suspend fun sendRequest(
        file: File,
        wid: Long,
        sessionId: String,
        leadId: String,
        screenId: Long,
        screenIndex: String,
        batchIndex: Long,
        jspsf: Int
    ): DxaHttpResult<UploadZipBufferResponse?> {
        // A missing file is reported as an Unexpected result rather than an exception, so it goes
        // through the same code check as a failed upload.
        if (!file.exists()) {
            return DxaHttpResult.Unexpected(message = "Zip file does not exist.")
        }
        // The sk key hashes "screenIndex_screenId_batchIndex", e.g. "3_42_7", so the same batch of
        // the same screen always gives the same key.
        val md5Hash = "${screenIndex}_${screenId}_$batchIndex".toMD5Hash()
        // The whole zip is read into memory as the request body.
        return batchRemoteDataSource.sendBatch(
            UploadZipBufferRequest(
                wid = wid.toString(),
                sid = sessionId,
                lid = leadId,
                jspsf = jspsf,
                sk = md5Hash,
                dnt = configService.currentConfig.daIpHandling,
                assetName = file.name,
                zipFile = file.readBytes().toRequestBody()
            )
        )
    }
}
