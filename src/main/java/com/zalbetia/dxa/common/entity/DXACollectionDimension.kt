/*
 * Wraps one CustomDimension and its timestamp as a serializable DXACollection subtype, laid out
 * like the crash and misc records.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * "dimension" identifies this subtype when decoding polymorphic data; the transient id needs its
 * default, so every decoded instance starts at 0.
 */
@SerialName("dimension")
@Serializable
data class DXACollectionDimension(
        @Transient
        override val id: Long = 0,

        /**
         * Custom dimension
         */
        @SerialName("d")
        override val d: CustomDimension,

        /**
         * Timestamp the CustomDimension happened
         */
        @SerialName("o")
        override val o: Long,

        /**
         * Flow type, we use CollectionDataType
         */
        @SerialName("t")
        override val t: String = CollectionDataType.DIMENSION.value
) : DXACollection()
