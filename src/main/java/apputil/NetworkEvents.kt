package apputil

import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** The network analytics event: a submit that the service refused, with its action as the parameter. */
object NetworkEvents : LoggableEvent {
    override val name: String get() = "network"

    enum class Action : AnalyticsParameter {
        network_submit_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "network"
    }
}
