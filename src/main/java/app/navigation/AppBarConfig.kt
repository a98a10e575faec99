package app.navigation

/**
 * Destinations whose ids are in topLevelDestinations get no up arrow. The set may hold null.
 * openDrawerCallback is optional.
 */
class AppBarConfig internal constructor(
    topLevelDestinations: HashSet<Int?>,
    openDrawerCallback: OpenDrawerCallback?
) {

    // fields
    val topLevelDestinations: HashSet<Int?>

    val openDrawerCallback: OpenDrawerCallback?

    init {
        this.topLevelDestinations = topLevelDestinations
        this.openDrawerCallback = openDrawerCallback
    }

    interface OpenDrawerCallback {
        /**
         * Called when navigating up was not handled by the controller.
         */
        fun openDrawer(): Boolean
    }
}
