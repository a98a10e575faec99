/*
 * Holds a FormMeta payload as a DXACollection that kotlinx serialization writes under the short
 * keys d, o and t.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Because id is transient, it is never encoded and decodes as 0.
 */
@Serializable
@SerialName("form-meta")
data class DXACollectionFormMeta(
    @Transient
    override val id: Long = 0,

    @SerialName("d")
    override val d: FormMeta,

    @SerialName("o")
    override val o: Long,

    @SerialName("t")
    override val t: String = CollectionDataType.FORM_META.value
) : DXACollection()
