package util

import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** The account picker's analytics: the "account_picker" event and its press parameter. */
object Analytics : LoggableEvent {
    override val name: String get() = "account_picker"

    enum class Action : AnalyticsParameter {
        press;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = Analytics.name
    }

    /** The account screens' events: the default-account help opened. */
    enum class Event : AnalyticsParameter {
        default_account_help;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = Analytics.name
    }
}
