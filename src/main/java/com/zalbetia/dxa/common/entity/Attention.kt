/*
 * Serializable record of two Int values and a mutable Long.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * isHorizontal is Transient, so it is never serialized and decodes as false.
 */
@Serializable
data class Attention(
    @SerialName("oY") val oY: Int,
    @SerialName("sH") val sH: Int,
    @SerialName("fT") var fT: Long,
    @Transient val isHorizontal: Boolean = false
) : CollectionType()
