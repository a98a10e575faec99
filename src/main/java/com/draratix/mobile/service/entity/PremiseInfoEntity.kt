/*
 * Reads a premise record. mainAddress and its street and town parts default to empty instances, so
 * a reply that lacks them still yields non-null objects whose fields are null. servicePoints
 * instead stays null when absent, so null and an empty list mean different things. Each service
 * point holds up to two locations, each reduced to its mRID.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A premise of the callback stack's account details, with the fields the premise mapping reads. The
 * top level has no generated adapter, so Moshi reads it through KotlinJsonAdapterFactory; the
 * service point classes are written from their adapters.
 */
data class PremiseInfoEntity(
    @Json(name = "premiseNumber") val id: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "mainAddress") val mainAddress: MainAddress = MainAddress(),
    @Json(name = "servicePoints") val servicePoints: List<ServicePoint>? = null,
    @Json(name = "peakRewards") val peakRewards: String? = null,
    @Json(name = "smartEnergyRewards") val smartEnergyRewards: String? = null,
) {
    data class MainAddress(
        @Json(name = "addressGeneral") val addressGeneral: String? = null,
        @Json(name = "line1") val line1: String? = null,
        @Json(name = "line2") val line2: String? = null,
        @Json(name = "street") val street: StreetDetail = StreetDetail(),
        @Json(name = "town") val town: TownDetail = TownDetail(),
    ) {
        data class StreetDetail(
            @Json(name = "streetName") val streetName: String? = null,
            @Json(name = "streetType") val streetType: String? = null,
        )

        /**
         * City, state and zipCode each stay null when the reply omits them.
         */
        data class TownDetail(
            @Json(name = "city") val city: String? = null,
            @Json(name = "state") val state: String? = null,
            @Json(name = "zipCode") val zipCode: String? = null,
        )
    }

    /**
     * Both locations are optional, and either one may be null while the other is set.
     */
    @JsonClass(generateAdapter = true)
    data class ServicePoint(
        @Json(name = "ServiceLocation") val serviceLocation: PremiseInfoEntity.ServicePointValue? = null,
        @Json(name = "UsagePointLocation") val usagePointLocation: PremiseInfoEntity.ServicePointValue? = null,
    )
    @JsonClass(generateAdapter = true)
    data class ServicePointValue(
        @Json(name = "mRID") val mRID: String? = null,
    )
}
