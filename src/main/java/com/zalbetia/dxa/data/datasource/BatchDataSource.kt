/*
 * Sends one zipped upload request; the result may wrap a null response body.
 */
package com.zalbetia.dxa.data.datasource

import com.zalbetia.dxa.data.DxaHttpResult
import com.zalbetia.dxa.data.api.entity.UploadZipBufferRequest
import com.zalbetia.dxa.data.api.entity.UploadZipBufferResponse

interface BatchDataSource {
   suspend fun sendBatch(request: UploadZipBufferRequest): DxaHttpResult<UploadZipBufferResponse?>
}
