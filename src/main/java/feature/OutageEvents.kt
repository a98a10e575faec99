package feature

import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** The outage category's analytics: outage alerts enrolled from the preferences screen. */
enum class OutageEvents : LoggableEvent {
    OUTAGE;

    enum class Event : AnalyticsParameter {
        outage_enroll;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "outage"
    }
}
