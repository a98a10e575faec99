/*
 * Serializable DXACollection subtype whose payload d is a plain string, defaulting to empty, with
 * t defaulting to CollectionDataType.SCREEN_END's value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("aE")
data class DXACollectionEndScreen(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: String = "",
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.SCREEN_END.value
) : DXACollection()
