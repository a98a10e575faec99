package app.move.dialogs

import C2.b_2

/**
 * Fallback navigate-up listener that never handles the navigation itself.
 */
class FunctionDelegateAdapter : b_2.a_2 {
    /**
     * Always reports navigate-up as not handled.
     */
    override fun a(): Boolean {
        return false
    }
}
