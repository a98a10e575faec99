/*
 * Describes the outage status of one account: identifiers and contact and address fields as
 * nullable strings, several flags, a status text and the estimated restoration time as a Date.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The generated adapter is OutageStatusEntityJsonAdapter. The seven parameters with defaults are
 * the ones that adapter tracks in its mask, so a missing status becomes an empty string while an
 * explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class OutageStatusEntity(
    @field:Json(name = "accountNumber") val accountNumber: String?,
    @field:Json(name = "maskedAccountNumber") val maskedAccountNumber: String?,
    @field:Json(name = "contactHomeNumber") val homeContactNumber: String?,
    @field:Json(name = "auid") val auid: String?,
    @field:Json(name = "flagGasOnly") val isGasOnly: Boolean = false,
    @field:Json(name = "address") val address: String?,
    @field:Json(name = "maskedAddress") val maskedAddress: String?,
    @field:Json(name = "addressNumber") val addressNumber: String?,
    @field:Json(name = "addressName") val addressName: String?,
    @field:Json(name = "locationId") val locationId: String?,
    @field:Json(name = "premiseNumber") val premiseId: String?,
    @field:Json(name = "apartmentUnitNumber") val unitNumber: String?,
    @field:Json(name = "isPasswordProtected") val isPasswordProtected: Boolean = false,
    @field:Json(name = "outageReported") val outageMessage: String?,
    @field:Json(name = "status") val status: String? = "",
    @field:Json(name = "flagFinaled") val isAccountFinaled: Boolean = false,
    @field:Json(name = "flagNoPay") val isCutForNoPay: Boolean = false,
    @field:Json(name = "flagNonService") val flagNonService: Boolean = false,
    @field:Json(name = "smartMeterStatus") val isSmartMeterStatus: Boolean = false,
    @field:Json(name = "ETR") val estimatedRestorationTime: Date?
)
