/*
 * Holds an auto-pay transaction result as three strings, each defaulting to an empty string when
 * its JSON key is absent.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoPayTransactionEntity(
    @Json(name = "confirmationNumber")
    val confirmationNumber: String = "",
    @Json(name = "header")
    val header: String = "",
    @Json(name = "message")
    val message: String = "")
