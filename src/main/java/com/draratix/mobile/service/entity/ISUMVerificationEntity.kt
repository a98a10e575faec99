/*
 * Holds the verification result for a start, stop or move request, with each property bound to an
 * exact JSON key so Moshi can generate a matching adapter.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ISUMVerificationEntity (
    @Json(name = "StartStopMoveServiceDetails")
    val startStopMoveDetails: ISUMDetailsEntity.StartStopMoveDetails,

    @Json(name = "AppointmentExists")
    val appointmentExists: Boolean = false,

    @Json(name = "AppointmentRequired")
    val appointmentRequired: Boolean = false,

    @Json(name = "CanStop")
    val isStoppable: Boolean = false,

    @Json(name = "IspartialStop")
    val isPartialStop: Boolean = false,

    @Json(name = "StopExists")
    val isExistingStop: Boolean = false,

    @Json(name = "RCDCapable")
    val isRemoteCapable: Boolean = false,

    @Json(name = "ServiceLists")
    val serviceLists: List<ISUMDetailsEntity.ServiceLists> = emptyList(),
)
