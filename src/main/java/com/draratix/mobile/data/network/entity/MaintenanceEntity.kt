/*
 * Models a maintenance status payload that Moshi reads and writes as JSON: six boolean flags and a
 * message at the top level, plus a nested Android object that repeats the same seven fields.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field in both classes has a default, so a JSON object with missing keys still yields a
 * complete value with false flags and an empty message.
 */
@JsonClass(generateAdapter = true)
data class MaintenanceEntity(
  @Json(name = "all") val all: Boolean = false,
  @Json(name = "bill") val bill: Boolean = false,
  @Json(name = "home") val home: Boolean = false,
  @Json(name = "outage") val outage: Boolean = false,
  @Json(name = "usage") val usage: Boolean = false,
  @Json(name = "storm") val storm: Boolean = false,
  @Json(name = "message") val message: String = "",
  @Json(name = "android") val android: Android = Android()
) {
  @JsonClass(generateAdapter = true)
  data class Android(
    @Json(name = "all") val all: Boolean = false,
    @Json(name = "bill") val bill: Boolean = false,
    @Json(name = "home") val home: Boolean = false,
    @Json(name = "outage") val outage: Boolean = false,
    @Json(name = "usage") val usage: Boolean = false,
    @Json(name = "storm") val storm: Boolean = false,
    @Json(name = "message") val message: String = ""
  )
}
