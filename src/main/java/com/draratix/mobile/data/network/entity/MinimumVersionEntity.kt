/*
 * Models the minimum-version response: an optional android object that carries a minVersion
 * string. Missing keys fall back to defaults, so an absent android object becomes Android() and an
 * absent minVersion becomes "0.0.0", while explicit JSON nulls stay null. Both classes compare and
 * hash on their single property.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MinimumVersionEntity(
        @Json(name = "android") val android: Android? = Android()
) {

    @JsonClass(generateAdapter = true)
    class Android(
            @Json(name = "minVersion") val minVersion: String? = "0.0.0"
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Android) return false

            if (minVersion != other.minVersion) return false

            return true
        }

        override fun hashCode(): Int {
            return minVersion?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Android(minVersion=$minVersion)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MinimumVersionEntity) return false

        // Android is compared with its own equals, so two wrappers match when their minVersion
        // strings match.
        if (android != other.android) return false

        return true
    }

    override fun hashCode(): Int {
        return android?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MinimumVersionEntity(" +
                "android=$android)"
    }
}
