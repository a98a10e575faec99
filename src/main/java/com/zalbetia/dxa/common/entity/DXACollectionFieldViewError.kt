/*
 * Serializable DXACollection subtype carrying a FieldViewError payload in d, with t defaulting to
 * CollectionDataType.FIELD_VIEW_ERROR's value.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * In polymorphic encoding "field-view-error" becomes the class discriminator, while the one-letter
 * SerialNames fix the property keys; id is transient and never encoded.
 */
@Serializable
@SerialName("field-view-error")
data class DXACollectionFieldViewError(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: FieldViewError,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.FIELD_VIEW_ERROR.value
) : DXACollection()
