/*
 * Defines the performance collection record, which has the same shape as the network record but a
 * Performance payload and PERFORMANCE's type value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * "performance" is the discriminator value that selects this class during polymorphic decoding.
 */
@Serializable
@SerialName("performance")
data class DXACollectionPerformance(
        @Transient
        override val id: Long = 0L,
        override val d: Performance,
        override val o: Long,
        override val t: String = CollectionDataType.PERFORMANCE.value
) : DXACollection()
