package com.draratix.mobile.service.entity

import com.squareup.moshi.Json

/**
 * The single sign-on data of premises/{premiseId}/ffssodata and sso/intellisource, with the fields
 * the SSO handlers read. It has no generated adapter, so Moshi reads it through
 * KotlinJsonAdapterFactory.
 */
data class SSOEntity(
    @Json(name = "accessToken") val accessToken: String? = null,
    @Json(name = "authKey") val authKey: String? = null,
    @Json(name = "clientId") val clientId: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "userType") val userType: String? = null,
    @Json(name = "username") val username: String? = null,
)
