package com.zalbetia.dxa.core.features

/**
 * Counts how often the app came to the foreground in this process.
 */
object FeatureLifecycle {
    var appLaunches: Int = 0
        private set

    fun incrementAppLaunches() {
        appLaunches++
    }
}
