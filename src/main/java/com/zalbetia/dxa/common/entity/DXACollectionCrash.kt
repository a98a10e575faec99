package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * "crash" is the polymorphic type name on the wire. Keys d, o and t must keep these names for
 * existing payloads to decode.
 */
@SerialName("crash")
@Serializable
data class DXACollectionCrash (

        @Transient
        private val id: Long = 0,
        /**
         * Crash data
         */
        @SerialName("d")
        private val d: Crash,

        /**
         * Timestamp the cuj happened
         */
        @SerialName("o")
        private val o: Long,

        /**
         * Flow type, we use CollectionDataType
         */
        @SerialName("t")
        private val t: String = CollectionDataType.CRASH.value


) : DXACollection() {
    /**
     * Never serialized, so a decoded instance returns 0.
     */
    override fun getId(): Long {
        return id
    }

    override fun getO(): Long {
        return o
    }

    override fun getT(): String {
        return t
    }

    override fun getD(): Crash {
        return d
    }
}
