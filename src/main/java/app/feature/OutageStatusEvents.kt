package app.feature

/** The outage tab's analytics: its actions, logged as parameters of the "outage_status" event. */
object OutageStatusEvents {
    @JvmField
    val category: LoggableEvent = object : LoggableEvent {
        override val name: String get() = "outage_status"
    }

    enum class Category : AnalyticsParameter {
        report_outage,
        report_complete,
        view_details,
        map;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "outage_status"
    }
}
