/*
 * Wraps a Rect as a function that shifts it by the given deltas.
 */
package com.zalbetia.dxa.core.features

import android.graphics.Rect

class RectOffsetFunction(
    private val rect: Rect,
) : (Int, Int) -> Unit {
    override fun invoke(dx: Int, dy: Int) = rect.offset(dx, dy)
}
