package app.analytics

import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** The usage screens' analytics, logged as parameters of the "usage" event. */
object UsageEvents : LoggableEvent {
    override val name: String get() = "usage"

    enum class Action : AnalyticsParameter {
        usage_electric_press,
        usage_gas_press;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "usage"
    }
}
