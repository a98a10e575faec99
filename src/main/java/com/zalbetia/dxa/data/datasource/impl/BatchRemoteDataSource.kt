/*
 * Uploads one zipped batch through DxaApi.postAsset, copying each request field into a call
 * argument, and turns the HTTP response into a DxaHttpResult through getResult.
 */
package com.zalbetia.dxa.data.datasource.impl

import com.zalbetia.dxa.data.DxaHttpResult
import com.zalbetia.dxa.data.getResult
import com.zalbetia.dxa.data.api.DxaApi
import com.zalbetia.dxa.data.api.entity.UploadZipBufferRequest
import com.zalbetia.dxa.data.api.entity.UploadZipBufferResponse
import com.zalbetia.dxa.data.datasource.BatchDataSource
import kotlinx.coroutines.CancellationException

import java.io.IOException

class BatchRemoteDataSource(
    private val apiService: DxaApi
) : BatchDataSource {

    /**
     * Throws only the caller's cancellation: network IOExceptions and any other Throwable become
     * DxaHttpResult.Unexpected, so callers only inspect the returned result.
     */
    override suspend fun sendBatch(request: UploadZipBufferRequest): DxaHttpResult<UploadZipBufferResponse?> =
        try {
            apiService.postAsset(
                type = request.type,
                wid = request.wid,
                sk = request.sk,
                sid = request.sid,
                lid = request.lid,
                dnt = request.dnt,
                jspsf = request.jspsf,
                passed = request.passed,
                asset = request.assetName,
                body = request.zipFile
            ).getResult()
        } catch (ioEx: IOException) {
            // A null localizedMessage falls back to the text Error, so an Unexpected result always
            // carries a message.
            DxaHttpResult.Unexpected(message = ioEx.localizedMessage ?: "Error")
        } catch (e: CancellationException) {
            // This clause must stay ahead of the Throwable catch; otherwise cancellation would be
            // swallowed and returned as an Unexpected result.
            throw e
        } catch (throwable: Throwable) {
            DxaHttpResult.Unexpected(message = throwable.localizedMessage ?: "Error")
        }
}
