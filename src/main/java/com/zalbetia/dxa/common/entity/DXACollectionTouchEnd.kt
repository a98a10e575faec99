/*
 * Models the touch-end DXACollection record: a list of TouchEvent in d, a Long o, and a type tag t
 * defaulting to CollectionDataType.TOUCH_END.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * "tE" is this class's serial name; id is Transient, so it is never written out and decodes as 0.
 */
@Serializable
@SerialName("tE")
data class DXACollectionTouchEnd(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: List<TouchEvent>,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.TOUCH_END.value
) : DXACollection()
