package com.draratix.mobile.data.network.entity

import app.settings.Opco
import com.squareup.moshi.Json

/**
 * One account of GET auth/accounts, with the fields the account list mapping reads. It has no
 * generated adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class AccountEntity(
    @Json(name = "accountNumber") val accountId: String = "",
    @Json(name = "accountNickname") val nickname: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "accountStatusCode") val statusCode: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "utilityCode") val opco: Opco? = null,
    @Json(name = "accountType") val type: String? = null,
    @Json(name = "isInactive") val inactive: Boolean = false,
    @Json(name = "isAMIAccount") val hasMeter: Boolean = false,
    @Json(name = "isDefaultProfile") val isPrimary: Boolean = false,
    @Json(name = "canView") val canView: Boolean = true,
    @Json(name = "canPay") val canPay: Boolean = true,
    @Json(name = "attributes") val attributes: Map<String, String>? = null,
)
