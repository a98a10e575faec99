/*
 * On a click, prepares the controller and tries navigateUp. Only when that returns false does it
 * call the configured open-drawer callback, and it ignores that callback's result.
 */
package app.navigation

import android.view.View
import app.navigation.core.NavController

internal class NavigateUpClickListener internal constructor(
    private val navController: NavController,
    private val configuration: AppBarConfig
) : View.OnClickListener {

    override fun onClick(v: View?) {
        navController.prepare()
        val handledNavUp = navController.navigateUp()
        if (!handledNavUp && configuration.openDrawerCallback != null) {
            configuration.openDrawerCallback.openDrawer()
        }
    }
}
