/*
 * Serializable image metadata whose JSON keys use an s prefix; path and endTimestamp are never
 * encoded.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Decoding needs name, index, width and height; duration and timestamp fall back to 0.
 */
@Serializable
data class Image(
    @SerialName("sName")
    val name: String,
    @SerialName("sDuration")
    var duration: Long = 0,
    @SerialName("sIndex")
    var index: Int,
    @SerialName("sWidth")
    val width: Int,
    @SerialName("sHeight")
    val height: Int,
    val timestamp: Long = 0,
    @Transient
    val path: String = "",
    @Transient
    val endTimestamp : Long = 0
): CollectionType()
