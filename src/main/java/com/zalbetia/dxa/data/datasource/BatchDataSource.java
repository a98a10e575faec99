package com.zalbetia.dxa.data.datasource;

import continuation.Continuation;

import com.zalbetia.dxa.data.DxaHttpResult;
import com.zalbetia.dxa.data.api.entity.UploadZipBufferRequest;
import com.zalbetia.dxa.data.api.entity.UploadZipBufferResponse;

public interface BatchDataSource {
   /**
    * The result arrives wrapped in a DxaHttpResult that carries the upload response.
    */
   Object sendBatch(UploadZipBufferRequest request, Continuation<? super DxaHttpResult<UploadZipBufferResponse>> completion);
}
