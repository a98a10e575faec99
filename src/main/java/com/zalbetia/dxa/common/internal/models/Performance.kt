/*
 * Holds numeric metrics, an offset and a string list, all defaulted so that a no-argument instance
 * is valid.
 */
package com.zalbetia.dxa.common.internal.models

data class Performance(
    val b: Float = 0f,
    val c: Float = 0f,
    val m: Float = 0f,
    val nC: Int = 1,
    val mM: Float = 0f,
    val offset: Long = 0,
    val uS: List<String> = emptyList()
) {
    /**
     * Lists every constructor field by its short name in declaration order, in the same format as
     * the default data-class output.
     */
    override fun toString(): String {
        return "Performance(b=$b, c=$c, m=$m, nC=$nC, mM=$mM, offset=$offset, uS=$uS)"
    }
}
