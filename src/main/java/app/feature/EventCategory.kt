package app.feature

/** The legacy budget billing screen's analytics, logged as parameters of the "budget_billing" event. */
object EventCategory : LoggableEvent {
    override val name: String get() = EnrollmentEvents.EVENT_NAME

    enum class EventAction : AnalyticsParameter {
        enroll_start,
        learn_more,
        unenroll_start;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = EnrollmentEvents.EVENT_NAME
    }
}
