package core

import app.feature.AppUtils

/**
 * Google Analytics hits of the screens that track pages and events by name: a page view with a
 * custom dimension, and an event sent as a screen hit.
 */
object Analytics {
    /** The label of the channel dimension for hits from the app. */
    const val defaultChannel: String = "mobile"

    @JvmStatic
    fun trackPage(page: String, dimension: Int, channel: String) {
        AppUtils.sendDimensionEvent(page, dimension, channel)
    }

    @JvmStatic
    fun trackEvent(event: String) {
        AppUtils.sendScreenView(event)
    }
}
