/*
 * Holds a FormView payload as a DXACollection, serialized under the keys d, o and t, with id left
 * out.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The serial name form-view marks this subclass in polymorphic DXACollection data, and t defaults
 * to the FORM_VIEW tag.
 */
@Serializable
@SerialName("form-view")
data class DXACollectionFormView(
    @Transient
    override val id: Long = 0,

    @SerialName("d")
    override val d: FormView,

    @SerialName("o")
    override val o: Long,

    @SerialName("t")
    override val t: String = CollectionDataType.FORM_VIEW.value
) : DXACollection()
