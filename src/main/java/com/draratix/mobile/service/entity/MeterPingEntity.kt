/*
 * Holds one meter's ping and voltage check results, nested under meterInfo. With
 * @JsonClass(generateAdapter = true), Moshi uses MeterPingEntityJsonAdapter and
 * MeterPingEntity_MeterInfoEntityJsonAdapter, which apply these Kotlin defaults when keys are
 * missing.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeterPingEntity(
        @Json(name = "meterInfo") val meterInfoEntity: MeterInfoEntity? = MeterInfoEntity()
) {

    @JsonClass(generateAdapter = true)
    data class MeterInfoEntity(
            @Json(name = "pingResult") val isPowerResult: Boolean = false,
            @Json(name = "voltageResult") val isVoltageResult: Boolean = false,
            @Json(name = "preCheckSuccess") val isPreCheckSuccess: Boolean = false,
            @Json(name = "voltageReads") val voltageReads: String? = ""
    )

}
