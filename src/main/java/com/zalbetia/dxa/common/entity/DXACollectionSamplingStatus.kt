/*
 * Serializable DXACollection record whose payload is a SamplingStatus object, encoded under the
 * single-letter keys d, o and t.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * In polymorphic output the name samplingStatus marks this subtype, and t defaults to the matching
 * CollectionDataType value.
 */
@Serializable
@SerialName("samplingStatus")
data class DXACollectionSamplingStatus(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: SamplingStatus,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.SAMPLING_STATUS.value
) : DXACollection()
