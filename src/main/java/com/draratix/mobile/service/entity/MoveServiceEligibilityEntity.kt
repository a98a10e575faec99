/*
 * Describes the move-service eligibility response: a required seamlessflag string and a payload
 * defaulting to null, whose MoveInfo needs PackageID while its three Boolean flags fall back to
 * false when absent.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveServiceEligibilityEntity(
    @Json(name = "seamlessflag") val seamlessFlag: String,
    @Json(name = "queryStartPayload") val queryStartPayload: QueryStartPayload? = null
) {
    @JsonClass(generateAdapter = true)
    data class QueryStartPayload(
        @Json(name = "StartServiceResultForSecondStep") val moveInfo: MoveInfo,
        @Json(name = "Noun") val noun: String?
    ) {
        @JsonClass(generateAdapter = true)
        data class MoveInfo(
            @Json(name = "ServiceOrderID") val serviceOrderID: String?,
            @Json(name = "PackageID") val packageID: String,
            @Json(name = "RCDCapable") val rcdCapable: Boolean = false,
            @Json(name = "ServiceOff") val serviceOff: Boolean = false,
            @Json(name = "AppointmentRequired") val appointmentRequired: Boolean = false
        )
    }
}
