/*
 * Models a response holding a list of stored payment items plus a session token string, decoded by
 * Moshi through one generated adapter per type, with each list entry parsed as a nested
 * WalletItem.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys fall back to an empty list and an empty token, and the list is read from the
 * capitalised key "WalletItems".
 */
@JsonClass(generateAdapter = true)
data class WalletListEntity(
    @field:Json(name = "WalletItems")
    val walletItems: List<WalletItem> = arrayListOf(),
    @field:Json(name = "authSessionToken")
    val authSessionToken: String = ""
) {
    /**
     * Only itemId is nullable with no default, and the other text fields become empty strings and
     * isDefault false when their keys are missing.
     */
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
        val isDefault: Boolean = false
    )
}
