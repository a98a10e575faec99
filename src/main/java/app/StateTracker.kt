package app

import app.feature.AppUtils

/** Tracks a state of the app that is no screen of its own (an offer completed, a card's option turned on) as a screen view. */
object StateTracker {
    @JvmStatic
    fun track(state: String) = AppUtils.sendScreenView(state)
}
