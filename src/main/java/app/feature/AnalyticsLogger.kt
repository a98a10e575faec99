package app.feature

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

/**
 * Analytics logger that wraps Firebase Analytics.
 */
@Suppress("KDocMissingDocumentation")
public object AnalyticsLogger {
    /**
     * While false, every method is a no-op. Set it true only after assigning analytics, or the
     * lateinit access throws.
     */
    var enabled = false
    lateinit var analytics: FirebaseAnalytics

    /**
     * Logs a screen change.
     *
     * @param screenName The type of screen
     * @param screenClass Optional class for the component/screen the logger was initiated on
     */
    @JvmStatic
    fun logScreenView(screenName: ScreenType, screenClass: String?) {
        if (!enabled) return

        val bundle = Bundle()

        bundle.putString("screen_name", screenName.name)

        if (screenClass != null) {
            bundle.putString("screen_class", screenClass)
        }

        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Logs an analytics event as well as any parameters.
     *
     * @param event The title/base event
     */
    @JvmStatic
    fun logEvent(event: LoggableEvent, vararg parameters: AnalyticsParameter) {
        if (!enabled) return

        val bundle = Bundle()

        // With duplicate keys, the later parameter overwrites the earlier one.
        parameters.forEach { bundle.putString(it.key.name, it.value) }

        // Routed through logBundleEvent so it gets the debug log line, which logScreenView and
        // logSimpleEvent skip.
        logBundleEvent(event.name, bundle)
    }

    /**
     * Logs a event parameter. Parameters have no action or attached event.
     *
     * @param parameter The parameter to be logged
     */
    @JvmStatic
    fun logParameter(parameter: AnalyticsParameter) {
        if (!enabled) return

        val bundle = Bundle()

        bundle.putString(parameter.key.name, parameter.value)

        logBundleEvent(parameter.eventName, bundle)
    }

    /**
     * Log a pre-built Bundle based on the analytics event name.
     *
     * @param analyticsEvent Event name as a string.
     * @param bundle Bundle containing additional information to be sent.
     */
    @JvmStatic
    fun logBundleEvent(analyticsEvent: String, bundle: Bundle) {
        if (!enabled) return

        // The action part is empty when the bundle has no "action" string.
        Timber.d("🐦‍🔥 Firebase event logged - {$analyticsEvent:${bundle.getString("action", "")}} - $bundle")

        analytics.logEvent(analyticsEvent, bundle)
    }

    /**
     * Log basic analytics events without any further information.
     *
     * @param event
     */
    @JvmStatic
    fun logSimpleEvent(event: AnalyticsEvent) {
        if (!enabled) return

        analytics.logEvent(event.name, null)
    }

    /**
     * Sets a user property to the given value.
     *
     * @param event
     * @param value
     */
    @JvmStatic
    fun logValueEvent(event: CanvasRestore, value: Any) {
        if (!enabled) return

        // Any value is sent as its toString form.
        analytics.setUserProperty(event.name, value.toString())
    }

    /**
     * Sets the corresponding Firebase user Id.
     *
     * @param uid
     */
    @JvmStatic
    fun setUserId(uid: String?) {
        if (!enabled) return

        // Passing null clears the Firebase user id, but only while enabled is true.
        analytics.setUserId(uid)
    }
}
