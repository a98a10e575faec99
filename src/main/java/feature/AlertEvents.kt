/*
 * One category constant sits over a nested event enum whose key is the constant itself and whose
 * value is its name.
 */
package feature

import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** The alerts category's analytics: alert preferences saved. */
enum class AlertEvents : LoggableEvent {
    ALERTS;

    enum class Event : AnalyticsParameter {
        alert_preferences_complete;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        /**
         * Every event reports "alerts", so only key and value tell events apart.
         */
        override val eventName: String get() = "alerts"
    }
}
