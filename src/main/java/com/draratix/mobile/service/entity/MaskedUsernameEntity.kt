package com.draratix.mobile.service.entity

import com.squareup.moshi.Json

/**
 * One masked username of anon/{opco}/recover/username, with the fields the username mapping reads.
 * It has no generated adapter, so Moshi reads it through KotlinJsonAdapterFactory.
 */
data class MaskedUsernameEntity(
    @Json(name = "id") val id: String? = null,
    @Json(name = "usernameType") val usernameType: Int? = null,
    @Json(name = "username") val username: String? = null,
    @Json(name = "displayName") val displayName: String? = null,
)
