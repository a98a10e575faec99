/*
 * Serializable DXACollection subtype carrying a FieldView payload in d, with t defaulting to
 * CollectionDataType.FIELD_VIEW's value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * d and o have no defaults, so input missing either fails to decode; the transient id is skipped
 * when encoding and reads back as 0.
 */
@Serializable
@SerialName("field-view")
data class DXACollectionFieldView(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: FieldView,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.FIELD_VIEW.value
) : DXACollection()
