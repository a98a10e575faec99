/*
 * Models the start-screen DXACollection record: a StartScreen payload in d, a Long o, and a type
 * tag t defaulting to CollectionDataType.SCREEN_START.
 */
package com.zalbetia.dxa.common.entity

import com.zalbetia.dxa.common.enums.CollectionDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * "sE" is this class's serial name; id is Transient, so it is left out when encoding and reads
 * back as 0 when decoding.
 */
@Serializable
@SerialName("sE")
data class DXACollectionStartScreen(
    @Transient override val id: Long = 0,
    @SerialName("d") override val d: StartScreen,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String = CollectionDataType.SCREEN_START.value
) : DXACollection()
