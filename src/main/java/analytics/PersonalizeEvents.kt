package analytics

import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** The personalize-home analytics, logged as parameters of the "personalize" event: restoring the default cards. */
object PersonalizeEvents : LoggableEvent {
    override val name: String = "personalize"

    enum class Action : AnalyticsParameter {
        personalize_restore;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "personalize"
    }
}
