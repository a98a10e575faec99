/*
 * Models the wallet list response, in which the item list and the session token fall back to
 * constructor defaults when their keys are missing. In each nested WalletItem, only itemId has no
 * default, and it is nullable. Every other item field has a default that the Kotlin constructor
 * supplies when no value is passed.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletListEntity(

    @field:Json(name = "WalletItems")
    val walletItems: List<WalletItem> = ArrayList(),

    @field:Json(name = "authSessionToken")
    val authSessionToken: String = ""
) {
    @JsonClass(generateAdapter = true)
    data class WalletItem(

        @field:Json(name = "walletItemID")
        val itemId: String?,

        @field:Json(name = "maskedWalletItemAccountNumber")
        val maskedAccountNumber: String = "",

        @field:Json(name = "nickName")
        val nickname: String = "",

        @field:Json(name = "paymentCategoryType")
        val paymentCategoryType: String = "",

        @field:Json(name = "paymentMethodType")
        val paymentMethodType: String = "",

        @field:Json(name = "bankName")
        val bankName: String = "",

        @field:Json(name = "expirationDate")
        val expirationDate: String = "",

        @field:Json(name = "isDefault")
        val isDefault: Boolean = false,
    )
}
