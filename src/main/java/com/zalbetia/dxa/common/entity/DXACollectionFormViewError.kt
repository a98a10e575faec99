/*
 * Holds a FormViewError payload as a DXACollection, serialized under the keys d, o and t.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Callers supply only d and o, because t defaults to the FORM_VIEW_ERROR value and id stays 0 on
 * decode.
 */
@Serializable
@SerialName("form-view-error")
data class DXACollectionFormViewError(
    @Transient
    override val id: Long = 0,

    @SerialName("d")
    override val d: FormViewError,

    @SerialName("o")
    override val o: Long,

    @SerialName("t")
    override val t: String = CollectionDataType.FORM_VIEW_ERROR.value
) : DXACollection()
