/*
 * Retrofit endpoints for fetching the session config of an account and property, and for posting
 * an asset as raw bytes with its identifiers and flags as query parameters. Both return the whole
 * Response so callers can read the status code.
 */
package com.zalbetia.dxa.data.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.zalbetia.dxa.data.api.entity.SdkConfigResponse
import com.zalbetia.dxa.data.api.entity.UploadZipBufferResponse

import okhttp3.RequestBody

interface DxaApi {
   /**
    * Number lets callers pass either Int or Long ids into the path.
    */
   @GET("/i/{accountId}/{propertyId}/app.session")
   suspend fun getSdkConfig(@Path("accountId") accountId: Number, @Path("propertyId") propertyId: Number): Response<SdkConfigResponse>

   @Headers("Content-Type: application/octet-stream")
   @POST("/asset/")
   suspend fun postAsset(@Query("type") type: String, @Query("wid") wid: String, @Query("sk") sk: String, @Query("sid") sid: String, @Query("lid") lid: String, @Query("dnt") dnt: Int?, @Query("jspsf") jspsf: Int, @Query("passed") passed: Int, @Query("asset") asset: String, @Body body: RequestBody): Response<UploadZipBufferResponse>
}
