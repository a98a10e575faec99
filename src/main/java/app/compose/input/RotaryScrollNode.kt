/*
 * Modifier node implementing RotaryScrollHandler whose two methods both return false for every
 * event, whether or not callback is set.
 */
package app.compose.input

import androidx.compose.ui.platform.AndroidComposeView
import ui.Modifier

class RotaryScrollNode(
    @Suppress("UNUSED_PARAMETER") marker: Int
) : Modifier.Node(), RotaryScrollHandler {

    @JvmField
    var callback: AndroidComposeView.q? = null

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        if (callback != null) {
            return false
        }
        return false
    }

    override fun dispatchRotaryEvent(event: RotaryScrollEvent): Boolean {
        return false
    }
}
