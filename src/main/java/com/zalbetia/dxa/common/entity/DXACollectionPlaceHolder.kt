/*
 * Serializable DXACollection record whose payload is a single Boolean, written under the short
 * keys d, o and t.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The transient id is left out of the encoded form, so it always reads back as 0.
 */
@Serializable
@SerialName("placeholder")
data class DXACollectionPlaceHolder(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: Boolean,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.PLACEHOLDER.value
) : DXACollection()
