/*
 * Up-navigation listener that always returns false, reporting the up event as unhandled.
 */
package app.moving.unauth

import androidx.navigation.ui.AppBarConfiguration

class ConfirmCallbackDelegate : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return false
    }
}
