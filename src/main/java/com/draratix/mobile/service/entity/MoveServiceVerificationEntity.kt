/*
 * Holds the result of checking a start or stop move: the nested move details plus six required
 * flags, each read from a JSON key named unlike its property, such as CanStop into isStoppable.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json

data class MoveServiceVerificationEntity(
    @Json(name = "StartStopMoveServiceDetails") val startStopMoveDetails: MoveServiceDetailsRequestEntity.StartStopMoveDetails,
    @Json(name = "AppointmentExists") val appointmentExists: Boolean,
    @Json(name = "AppointmentRequired") val appointmentRequired: Boolean,
    @Json(name = "CanStop") val isStoppable: Boolean,
    @Json(name = "IspartialStop") val isPartialStop: Boolean,
    @Json(name = "StopExists") val isExistingStop: Boolean,
    @Json(name = "RCDCapable") val isRemoteCapable: Boolean
)
