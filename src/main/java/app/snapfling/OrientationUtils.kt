/*
 * Extracts one axis's Int from a packed Long: the low 32 bits for Vertical, the high 32 bits
 * otherwise.
 */
package app.snapfling

import C.n0_2
import J.l

public object OrientationUtils
{
    @JvmStatic
    public fun getAxisOffset(value: l, orientation: n0_2): Int
    {
        return if (orientation == n0_2.Vertical) return (value.l() and 0xFFFFFFFFL).toInt() else (value.l() shr 32).toInt()
    }
}
