/*
 * Serializable DXACollection subtype whose d is a whole list of Image values, so one record can
 * hold any number of images.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only d and o have no defaults, so a decode fails without them, while a missing t falls back to
 * the IMAGES value.
 */
@Serializable
@SerialName("images")
data class DXACollectionImages(
    @Transient override val id: Long = 0,
    override val d: List<Image>,
    override val o: Long,
    override val t: String = CollectionDataType.IMAGES.value
) : DXACollection()
