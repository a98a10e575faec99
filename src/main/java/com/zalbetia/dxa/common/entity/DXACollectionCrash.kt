/*
 * Wraps one Crash record and its timestamp as a serializable DXACollection subtype, keyed d, o and
 * t.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialized under the name "crash"; t defaults to the crash type value and, unless encodeDefaults
 * is on, is left out while it keeps that default.
 */
@SerialName("crash")
@Serializable
data class DXACollectionCrash (

        @Transient
        override val id: Long = 0,
        /**
         * Crash data
         */
        @SerialName("d")
        override val d: Crash,

        /**
         * Timestamp the cuj happened
         */
        @SerialName("o")
        override val o: Long,

        /**
         * Flow type, we use CollectionDataType
         */
        @SerialName("t")
        override val t: String = CollectionDataType.CRASH.value


) : DXACollection()
