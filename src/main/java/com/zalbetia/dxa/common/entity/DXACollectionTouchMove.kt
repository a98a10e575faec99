/*
 * Models the touch-move DXACollection record: TouchEvent list in d, Long o, and tag t defaulting
 * to CollectionDataType.TOUCH_MOVE.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * "tM" is this class's serial name, kept distinct from "tE" so the two touch records with
 * identical fields stay distinguishable; id is Transient.
 */
@Serializable
@SerialName("tM")
data class DXACollectionTouchMove(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: List<TouchEvent>,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.TOUCH_MOVE.value
) : DXACollection()
