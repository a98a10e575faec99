/*
 * Holds one bank name read from the key "BankName", defaulting to empty.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateBankEntity(
    @Json(name = "BankName")
    val bankName: String = ""
)
