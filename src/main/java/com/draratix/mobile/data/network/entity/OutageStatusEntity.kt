/*
 * Describes one account's outage status as decoded by Moshi: account and address fields with
 * masked variants, service flags, a status text and an estimated restoration time. Several
 * properties take names that differ from their JSON keys through @Json, so a Kotlin name can
 * change without touching the JSON, but editing a name argument changes which key is read. Moshi
 * has no built-in java.time adapter, so decoding ETR relies on one registered with the Moshi
 * instance. equals, hashCode and toString are written by hand over all twenty properties, so any
 * property added to the constructor must be added to all three.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * The Boolean flags and status declare defaults for when their keys are missing; the remaining
 * properties declare none.
 */
@JsonClass(generateAdapter = true)
class OutageStatusEntity(
        @Json(name = "accountNumber") val accountNumber: String?,
        @Json(name = "maskedAccountNumber") val maskedAccountNumber: String?,
        @Json(name = "contactHomeNumber") val homeContactNumber: String?,
        @Json(name = "auid") val auid: String?,
        @Json(name = "flagGasOnly") val isGasOnly: Boolean = false,
        @Json(name = "address") val address: String?,
        @Json(name = "maskedAddress") val maskedAddress: String?,
        @Json(name = "addressNumber") val addressNumber: String?,
        @Json(name = "addressName") val addressName: String?,
        @Json(name = "locationId") val locationId: String?,
        @Json(name = "premiseNumber") val premiseId: String?,
        @Json(name = "apartmentUnitNumber") val unitNumber: String?,
        @Json(name = "isPasswordProtected") val isPasswordProtected: Boolean = false,
        @Json(name = "outageReported") val outageMessage: String?,
        @Json(name = "status") val status: String? = "",
        @Json(name = "flagFinaled") val isAccountFinaled: Boolean = false,
        @Json(name = "flagNoPay") val isCutForNoPay: Boolean = false,
        @Json(name = "flagNonService") val flagNonService: Boolean = false,
        @Json(name = "smartMeterStatus") val isSmartMeterStatus: Boolean = false,
        @Json(name = "ETR") val estimatedRestorationTime: ZonedDateTime?
) {

    /**
     * Compares every property in constructor order; the is-check also returns false for null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutageStatusEntity) return false

        if (accountNumber != other.accountNumber) return false
        if (maskedAccountNumber != other.maskedAccountNumber) return false
        if (homeContactNumber != other.homeContactNumber) return false
        if (auid != other.auid) return false
        if (isGasOnly != other.isGasOnly) return false
        if (address != other.address) return false
        if (maskedAddress != other.maskedAddress) return false
        if (addressNumber != other.addressNumber) return false
        if (addressName != other.addressName) return false
        if (locationId != other.locationId) return false
        if (premiseId != other.premiseId) return false
        if (unitNumber != other.unitNumber) return false
        if (isPasswordProtected != other.isPasswordProtected) return false
        if (outageMessage != other.outageMessage) return false
        if (status != other.status) return false
        if (isAccountFinaled != other.isAccountFinaled) return false
        if (isCutForNoPay != other.isCutForNoPay) return false
        if (flagNonService != other.flagNonService) return false
        if (isSmartMeterStatus != other.isSmartMeterStatus) return false
        // ZonedDateTime equality compares local date-time, offset and zone, so the same instant
        // written in two zones makes two entities unequal.
        if (estimatedRestorationTime != other.estimatedRestorationTime) return false

        return true
    }

    /**
     * Combines the properties in constructor order with the multiply-by-31 scheme, counting null
     * as 0 and hashing Booleans as the JVM does, 1231 for true and 1237 for false. Example: with
     * the first four properties null, result stays 0 until isGasOnly adds 1237 when false or 1231
     * when true. Reordering lines changes the value but not its agreement with equals, which only
     * needs the same set of properties.
     */
    override fun hashCode(): Int {
        var result = accountNumber?.hashCode() ?: 0
        result = 31 * result + (maskedAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (homeContactNumber?.hashCode() ?: 0)
        result = 31 * result + (auid?.hashCode() ?: 0)
        result = 31 * result + isGasOnly.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (maskedAddress?.hashCode() ?: 0)
        result = 31 * result + (addressNumber?.hashCode() ?: 0)
        result = 31 * result + (addressName?.hashCode() ?: 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + (premiseId?.hashCode() ?: 0)
        result = 31 * result + (unitNumber?.hashCode() ?: 0)
        result = 31 * result + isPasswordProtected.hashCode()
        result = 31 * result + (outageMessage?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + isAccountFinaled.hashCode()
        result = 31 * result + isCutForNoPay.hashCode()
        result = 31 * result + flagNonService.hashCode()
        result = 31 * result + isSmartMeterStatus.hashCode()
        result = 31 * result + (estimatedRestorationTime?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists properties under their Kotlin names, such as homeContactNumber and
     * estimatedRestorationTime, not under their JSON keys.
     */
    override fun toString(): String {
        return "OutageStatusEntity(" +
                "accountNumber=$accountNumber, " +
                "maskedAccountNumber=$maskedAccountNumber, " +
                "homeContactNumber=$homeContactNumber, " +
                "auid=$auid, " +
                "isGasOnly=$isGasOnly, " +
                "address=$address, " +
                "maskedAddress=$maskedAddress, " +
                "addressNumber=$addressNumber, " +
                "addressName=$addressName, " +
                "locationId=$locationId, " +
                "premiseId=$premiseId, " +
                "unitNumber=$unitNumber, " +
                "isPasswordProtected=$isPasswordProtected, " +
                "outageMessage=$outageMessage, " +
                "status=$status, " +
                "isAccountFinaled=$isAccountFinaled, " +
                "isCutForNoPay=$isCutForNoPay, " +
                "flagNonService=$flagNonService, " +
                "isSmartMeterStatus=$isSmartMeterStatus, " +
                "estimatedRestorationTime=$estimatedRestorationTime)"
    }
}
