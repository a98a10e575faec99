package com.zalbetia.dxa.common.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *
 *This class captures the data of a Performance collection.
 *
 * @property b: Float metric, defaults to 0.
 * @property c: Float metric, defaults to 0.
 * @property m: Float metric, defaults to 0.
 * @property nC: Int count, defaults to 1.
 * @property mM: Float metric, defaults to 0.
 * @property offset: Long representing an offset; not serialized.
 * @property uS: optional String value, defaults to null.
 */
@Serializable
data class Performance(
    @SerialName("b")
    val b: Float = 0.0f,
    @SerialName("c")
    val c: Float = 0.0f,
    @SerialName("m")
    val m: Float = 0.0f,
    @SerialName("nC")
    val nC: Int = 1,
    @SerialName("mM")
    val mM: Float = 0f,
    @Transient
    val offset: Long = 0,
    @SerialName("uS")
    val uS: String? = null
) : CollectionType()
