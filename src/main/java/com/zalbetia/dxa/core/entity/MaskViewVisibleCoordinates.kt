package com.zalbetia.dxa.core.entity

/**
 * Integer edges of a mask view's visible area; EMPTY is the shared all-zero value.
 */
data class MaskViewVisibleCoordinates(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) {
    companion object {
        @JvmField
        val EMPTY = MaskViewVisibleCoordinates(0, 0, 0, 0)
    }
}
