/*
 * Wraps a Rect as a function that moves its top-left corner to absolute coordinates, keeping its
 * size.
 */
package com.zalbetia.dxa.core.features

import android.graphics.Rect

class RectOffsetToFunction(
    private val rect: Rect,
) : (Int, Int) -> Unit {
    override fun invoke(newLeft: Int, newTop: Int) = rect.offsetTo(newLeft, newTop)
}
