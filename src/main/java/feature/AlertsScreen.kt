package feature

import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** The alert preferences screen's analytics: the alert language picked and the reminder days opened. */
object AlertsScreen : LoggableEvent {
    override val name: String = "alerts"

    enum class Event : AnalyticsParameter {
        english,
        spanish,
        days_before_due_press,
        bill_enroll_push_continue,
        bill_enroll_push_cancel,
        bill_unenroll_push_continue;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "alerts"
    }
}
