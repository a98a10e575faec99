package app.feature

/**
 * The billing history analytics: the event itself, and its parameters (opening upcoming or past
 * bills, viewing a bill's PDF, and a past bill whose PDF is not available). The merged
 * ClickDispatcher names it BillingHistoryAnalytics, ActionClickListener2 BillHistoryAnalytics.
 */
object ErrorKeys : LoggableEvent {
    override val name: String get() = "billing_history"

    /** The event, for callers that name it as a field. */
    @JvmField
    val CATEGORY: LoggableEvent = this

    enum class AnalyticsEvent : AnalyticsParameter {
        history_view_more_upcoming_header,
        history_view_more_past_header,
        history_view_more_past_row,
        history_view_pdf;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = ErrorKeys.name
    }

    enum class Action : AnalyticsParameter {
        view_pdf;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = ErrorKeys.name
    }

    enum class ErrorKey : AnalyticsParameter {
        past_pdf_not_available;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = ErrorKeys.name
    }
}
