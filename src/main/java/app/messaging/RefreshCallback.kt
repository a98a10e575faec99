package app.messaging

import app.home.HomeFragment

/** A load of the home tab: [force] asks for fresh details (pull to refresh); a failed load tells the user why. */
class RefreshCallback(private val fragment: HomeFragment, @JvmField val force: Boolean) {
    fun onLoaded(error: String?) {
        if (error != null && fragment.isAdded) fragment.showMessage(error)
    }
}
