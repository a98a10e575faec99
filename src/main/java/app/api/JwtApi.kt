package app.api

interface JwtApi {
  /**
   * The clientId query parameter is fixed in the relative URL for every call.
   */
  @Qa.o_2(value = "GenerateRegistrationJWT?clientId=YOUR_CLIENT_ID")
  fun generateRegistrationJwt(
    @Qa.t_2("code") authCode: String,
    @Qa.a_2 params: Map<String, String>
  ): Ma.d_2<String>
}
