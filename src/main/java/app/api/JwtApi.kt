/*
 * Retrofit interface that POSTs a string map with an auth code query parameter and returns the JWT
 * as a String Call.
 */
package app.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface JwtApi {
  @POST(value = "GenerateRegistrationJWT?clientId=YOUR_CLIENT_ID")
  fun generateRegistrationJwt(
    @Query("code") authCode: String,
    @Body params: Map<String, String>
  ): Call<String>
}
