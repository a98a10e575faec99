package com.zalbetia.dxa.core.observers

/**
 * Immutable scroll sample. Two samples are equal only when both offsets and the event time all
 * match. Offsets default to zero.
 */
data class ScrollData(
   val oX: Int = 0,
   val oY: Int = 0,
   val eventTimeInMillis: Long
)
