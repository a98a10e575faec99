package analytics

import android.app.Activity
import app.feature.AppUtils

/** Screen views of the legacy screens that report a page name of their own. */
object ScreenTracker {
    /** Sends the screen view of [activity] (shown by [screenClass]) under [pageName]. */
    @JvmStatic
    fun trackScreen(activity: Activity, screenClass: Class<*>, pageName: String) {
        AppUtils.sendScreenView(pageName)
    }
}
