package app.feature

/** The service form's analytics (dates, submit, validation and submit errors), logged as parameters of the "service_validation" event. */
object AnalyticsCategory2 : LoggableEvent {
    override val name: String get() = "service_validation"

    /** This event, for callers that name it as a field. */
    @JvmField val category: LoggableEvent = this

    enum class Action : AnalyticsParameter {
        calendar_start_date,
        submit_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "service_validation"
    }

    enum class Event : AnalyticsParameter {
        submit_error,
        validation_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "service_validation"
    }

    enum class SourceEvent : AnalyticsParameter {
        calendar_stop_date,
        submit;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "service_validation"
    }

    enum class ValidationErrorType : AnalyticsParameter {
        api_error,
        validation_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "service_validation"
    }
}
