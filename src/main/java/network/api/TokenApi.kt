/*
 * Requests an OAuth token with a form-encoded POST, and the fields map becomes the form body. The
 * leading slash makes the path start at the host root of the base URL. The raw TokenEntity is
 * returned without a DraratixResponse wrapper.
 */
package network.api

import com.draratix.mobile.data.network.entity.TokenEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface TokenApi {
    @FormUrlEncoded
    @POST("/{tenantName}.onmicrosoft.com/{b2cPolicy}/oauth2/v2.0/token")
    suspend fun requestToken(
        @Path("tenantName") tenantName: String,
        @Path("b2cPolicy") b2cPolicy: String,
        @FieldMap fields: Map<String, String>
    ): TokenEntity
}
