package com.zalbetia.dxa.core.entity

data class MaskViewVisibleCoordinates(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    companion object {
        /**
         * Exposed as a static field to Java; every edge is zero.
         */
        @JvmField
        val EMPTY = MaskViewVisibleCoordinates(0f, 0f, 0f, 0f)
    }
}
