/*
 * Declares a form-encoded POST to an OAuth2 v2.0 token path whose tenant name and policy segments
 * are filled in per call. The params map is sent as form fields, and the reply comes back as a
 * ServiceCall of TokenEntity.
 */
package app.api

import com.draratix.mobile.data.network.entity.TokenEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface TokenApi {
    @FormUrlEncoded
    @POST("/{tenantName}.onmicrosoft.com/{b2cPolicy}/oauth2/v2.0/token")
    fun fetchToken(
        @Path("tenantName") tenantName: String,
        @Path("b2cPolicy") b2cPolicy: String,
        @FieldMap params: Map<String, String>?
    ) : ServiceCall<TokenEntity>
}
