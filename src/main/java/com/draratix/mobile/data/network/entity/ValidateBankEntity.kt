/*
 * Holds the bank name read from the "BankName" key, empty when absent.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateBankEntity(
    @Json(name = "BankName")
    val bankName: String = "",
)
