/*
 * Models a response with a required list of account entries under "accounts", a nullable list of
 * email entries under "usernames", and a flag that defaults to false; every nested field may be
 * null.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidatePinEntity(
  @Json(name = "accounts")
  val userAccounts: List<UserAccountDetails>,
  @Json(name = "usernames")
  val flowResult: List<FlowResultItems>?,
  @Json(name = "isMultiple")
  val isMultiple: Boolean = false
) {

  @JsonClass(generateAdapter = true)
  data class UserAccountDetails(
    @Json(name = "account_number")
    val accountNumber: String?,
    @Json(name = "street")
    val street: String?,
    @Json(name = "unit")
    val unit: String?,
  )

  @JsonClass(generateAdapter = true)
  data class FlowResultItems(
    @Json(name = "email")
    val email: String?
  )
}
