/*
 * Holds the single nullable meterPing flag read by Moshi. An absent key gives the declared default
 * false, but an explicit JSON null stays null. Equality and hashing use only this flag.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MeterPingPrecheckEntity(
        @Json(name = "meterPing") val meterPing: Boolean? = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeterPingPrecheckEntity) return false

        if (meterPing != other.meterPing) return false

        return true
    }

    override fun hashCode(): Int {
        return meterPing?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MeterPingPrecheckEntity(" +
                "meterPing=$meterPing)"
    }
}
