package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialized under the type name "tB"; id is transient, so it is never written and needs a
 * default.
 */
@Serializable
@SerialName("tB")
data class DXACollectionTouchStart(
    @Transient
    override val id: Long = 0,
    @SerialName("d")
    override val d: List<TouchEvent>,
    @SerialName("o")
    override val o: Long,
    @SerialName("t")
    override val t: String = CollectionDataType.TOUCH_BEGIN.value

) : DXACollection()
