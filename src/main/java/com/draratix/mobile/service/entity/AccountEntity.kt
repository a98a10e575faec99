package com.draratix.mobile.service.entity

import com.squareup.moshi.Json

/**
 * One account of GET auth/accounts on the callback stack. It has no generated adapter, so Moshi
 * reads it through KotlinJsonAdapterFactory.
 */
data class AccountEntity(
    @Json(name = "accountNumber") val accountNumber: String = "",
    @Json(name = "accountNickname") val nickname: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "isDefaultProfile") val isDefault: Boolean = false,
    @Json(name = "isFinaled") val finaled: Boolean = false,
    @Json(name = "isCutOutNonPay") val cutForNoPay: Boolean = false,
    @Json(name = "isNonService") val nonService: Boolean = false,
    @Json(name = "premises") val premises: List<String>? = null,
)
