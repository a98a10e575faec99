package app.move.dialogs

import androidx.navigation.ui.AppBarConfiguration

/**
 * Fallback navigate-up listener that never handles the navigation itself.
 */
class FunctionDelegateAdapter : AppBarConfiguration.OnNavigateUpListener {
    /**
     * Always reports navigate-up as not handled.
     */
    override fun onNavigateUp(): Boolean {
        return false
    }
}
