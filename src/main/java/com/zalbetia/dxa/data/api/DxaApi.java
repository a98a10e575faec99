package com.zalbetia.dxa.data.api;

import retrofit.Response;

import http.Body;
import http.GET;
import http.Headers;
import http.POST;
import http.Path;
import http.Query;

import continuation.Continuation;

import com.zalbetia.dxa.data.api.entity.SdkConfigResponse;
import com.zalbetia.dxa.data.api.entity.UploadZipBufferResponse;

import okhttp.RequestBody;

public interface DxaApi {
   /**
    * Both ids go into the URL path, so the config is fetched per account and property pair.
    */
   @GET("/i/{accountId}/{propertyId}/app.session")
   Object getSdkConfig(@Path("accountId") Number accountId, @Path("propertyId") Number propertyId, Continuation<? super Response<SdkConfigResponse>> completion);

   /**
    * The body is sent as raw octet-stream bytes. Metadata travels only in query parameters.
    */
   @Headers({"Content-Type: application/octet-stream"})
   @POST("/asset/")
   Object postAsset(@Query("type") String type, @Query("wid") String wid, @Query("sk") String sk, @Query("sid") String sid, @Query("lid") String lid, @Query("dnt") Integer dnt, @Query("jspsf") int jspsf, @Query("passed") int passed, @Query("asset") String asset, @Body RequestBody body, Continuation<? super Response<UploadZipBufferResponse>> completion);
}
