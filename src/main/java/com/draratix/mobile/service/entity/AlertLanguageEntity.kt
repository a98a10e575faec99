/*
 * Holds a single required language string sent under the key "language".
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AlertLanguageEntity(
  @Json(name = "language") public val language: String,
)
