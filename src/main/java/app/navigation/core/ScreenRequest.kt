package app.navigation.core

import android.app.Activity

/**
 * A request a screen makes of its host activity, picked by [kind]; kind 2 closes the activity
 * (the budget billing flow's close and done buttons).
 */
class ScreenRequest(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> (target as Activity).finish()
        }
    }
}
