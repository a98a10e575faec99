/*
 * Holds optional household details; every property is nullable and defaults to null, so any subset
 * of the five JSON keys gives a valid instance.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HomeProfileEntity(
    @field:Json(name = "heatType") val heatType: String? = null,
    @field:Json(name = "dwellingType") val dwellingType: String? = null,
    @field:Json(name = "squareFeet") val squareFeet: Int? = null,
    @field:Json(name = "numberOfAdults") val numberOfAdults: Int? = null,
    @field:Json(name = "numberOfChildren") val numberOfChildren: Int? = null
)
