/*
 * Builds a Google Analytics tracker whose tracking id is chosen by the current brand's ordinal,
 * and tags the tracker with the flavor's display name and the package name.
 */
package app

import app.di.AppConfig
import app.settings.EnvironmentConfig
import com.draratix.mobile.DraratixMobileApplication
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

/** Makes the analytics tracker of the current brand. */
class TrackerFactory(private val application: DraratixMobileApplication) : () -> Tracker {
    override fun invoke(): Tracker {
        // The tracker id depends on the current brand's ordinal.
        val trackingId = when (EnvironmentConfig.currentBrand.ordinal) {
            // Ordinals 0 to 5 each map to one id; any other ordinal throws, so adding a brand
            // needs its own branch here.
            0 -> "UA-00000000-1"
            1 -> "UA-00000000-3"
            2 -> "UA-00000000-2"
            3 -> "UA-00000000-14"
            4 -> "UA-00000000-15"
            5 -> "UA-00000000-13"
            else -> throw NoWhenBranchMatchedException()
        }
        val tracker = GoogleAnalytics.getInstance(application).newTracker(trackingId)
        // "&an" and "&aid" are the Measurement Protocol's app name and app id fields, set once on
        // this tracker.
        tracker.set("&an", AppConfig.flavor.displayName)
        tracker.set("&aid", application.packageName)
        return tracker
    }
}
