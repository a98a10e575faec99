/*
 * Wraps one miscellaneous app record and its timestamp as a serializable DXACollection subtype,
 * using the short keys d, o and t.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * "aM" names this type in polymorphic output; id is never encoded, so decoded objects get id 0.
 */
@SerialName("aM")
@Serializable
data class DXACollectionAppMisc(
    @Transient
    override val id: Long = 0,

    /**
     * miscellaneous data
     */
    @SerialName("d")
    override val d: AppMiscellaneous,

    /**
     * Timestamp the cuj happened
     */
    @SerialName("o")
    override val o: Long,

    /**
     * Flow type, we use CollectionDataType
     */
    @SerialName("t")
    override val t: String = CollectionDataType.APP_MISC.value
) : DXACollection()
