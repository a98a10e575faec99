package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * "dimension" names this subtype in polymorphic output. t is filled from
 * CollectionDataType.DIMENSION unless a caller passes another value.
 */
@SerialName("dimension")
@Serializable
data class DXACollectionDimension(
        @Transient
        private val id: Long = 0,

        /**
         * Custom dimension
         */
        @SerialName("d")
        private val d: CustomDimension,

        /**
         * Timestamp the CustomDimension happened
         */
        @SerialName("o")
        private val o: Long,

        /**
         * Flow type, we use CollectionDataType
         */
        @SerialName("t")
        private val t: String = CollectionDataType.DIMENSION.value
) : DXACollection(){
    /**
     * Serialization skips id, so decoded copies hold 0.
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

    override fun getD(): CustomDimension {
        return d
    }
}
