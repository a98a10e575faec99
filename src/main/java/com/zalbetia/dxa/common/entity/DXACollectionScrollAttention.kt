/*
 * Serializable DXACollection record carrying a list of Attention entries as its payload, under the
 * keys d, o and t.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The name scroll identifies this subtype in polymorphic form, and the transient id decodes as 0.
 */
@Serializable
@SerialName("scroll")
data class DXACollectionScrollAttention(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: List<Attention>,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.SCROLL_ATTENTION.value
) : DXACollection()
