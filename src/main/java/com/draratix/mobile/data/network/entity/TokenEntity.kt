/*
 * Holds a token response read from JSON, with each property bound to its JSON key; a key that is
 * absent takes the default written here.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The L on the first factor keeps each default product in Long: refreshTokenExpiresIn is
 * 90·24·60·60,000 = 7,776,000,000, which would overflow Int.
 */
@JsonClass(generateAdapter = true)
data class TokenEntity(
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "access_token")
    val access_token: String? = null,
    @Json(name = "refresh_token")
    val refreshToken: String? = null,
    @Json(name = "expires_in")
    val expiresIn: Long = 30L * 60_000,
    @Json(name = "refresh_token_expires_in")
    val refreshTokenExpiresIn: Long = 90L * 24 * 60 * 60_000,
    @Json(name = "refresh_token_issued_at")
    val refreshTokenIssuedAt: Long = 0,
    @Json(name = "token_type")
    val tokenType: String = "Bearer",
    @Json(name = "refresh_token_status")
    val refreshTokenStatus: String = "approved",
    @Json(name = "error")
    val error: String? = null,
    @Json(name = "error_code")
    val errorCode: String? = null,
    @Json(name = "error_description")
    val errorDescription: String = ""
)
