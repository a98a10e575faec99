/*
 * Outlines a view as a rounded rectangle.
 */
package app.feature

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        outline ?: return
        val width = view!!.width
        // Adding the radius (100 + 16 = 116) pushes the bottom corners below the view, so only the
        // top corners look rounded.
        val height = view.height + radius
        outline.setRoundRect(0, 0, width, height.toInt(), radius)
    }
}
