/*
 * Describes a premise as JSON: an optional premise number, a required nested address, and two
 * reward-status strings that take declared defaults when their keys are absent.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiseInfoEntity(
    @Json(name = "premiseNumber") val premiseNumber: String?,
    @Json(name = "mainAddress") val mainAddress: MainAddress,
    @Json(name = "peakRewards") val peakRewards: String = "INACTIVE",
    @Json(name = "smartEnergyRewards") val smartEnergyRewards: String = ""
) {
    /**
     * addressGeneral, streetDetail and townDetail must be present, while addressLine may be null
     * or missing.
     */
    @JsonClass(generateAdapter = true)
    data class MainAddress(
        @Json(name = "addressGeneral") val addressGeneral: String,
        @Json(name = "addressLine") val addressLine: List<String>?,
        @Json(name = "streetDetail") val streetDetail: StreetDetail,
        @Json(name = "townDetail") val townDetail: TownDetail
    ) {
        /**
         * Every street part is optional and may be null.
         */
        @JsonClass(generateAdapter = true)
        data class StreetDetail(
            @Json(name = "mRID") val mRID: String?,
            @Json(name = "name") val name: String?,
            @Json(name = "number") val number: String?,
            @Json(name = "suffix") val suffix: String?
        )

        /**
         * Only stateOrProvince is required here; code and name may be null.
         */
        @JsonClass(generateAdapter = true)
        data class TownDetail(
            @Json(name = "code") val code: String?,
            @Json(name = "name") val name: String?,
            @Json(name = "stateOrProvince") val stateOrProvince: String
        )
    }
}
