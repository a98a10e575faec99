/*
 * Holds a touch point's coordinates plus optional offset, force and scroll identifiers, and
 * carries transient id, action and timing fields that kotlinx.serialization skips.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only the seven leading values are encoded, so a decoded event gets a new nanoTime id and zero
 * timing.
 */
@Serializable
data class TouchEvent(
    val x: Int,
    val y: Int,
    val offsetX: Int?,
    val offsetY: Int?,
    val clickForce: Int?,
    val scrollId: Int?,
    val parentScrollId: Int?,
    @Transient var id: Long = System.nanoTime(),
    @Transient val action: String? = null,
    @Transient var eventTimeInMillis: Long = 0L,
    @Transient val offset: Long = 0L,
    @Transient var isScroll: Boolean = false,
    @Transient var isHorizontal: Boolean = false
) : CollectionType()
