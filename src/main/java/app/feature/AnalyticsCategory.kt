/*
 * Four named events and one parameter group for each, matched by eventName. Action goes with
 * "autopay", AnalyticsEventType with "paperless_billing", Event with "videos" and SourceEvent with
 * "move_service". Unlike AnalyticsAction, the object is not an event itself, so callers pick the
 * event from its fields.
 */
package app.feature

/** The events of AutoPay, paperless billing, the billing videos and the service move, each with its parameters. */
object AnalyticsCategory {

    @JvmField val AUTOPAY: LoggableEvent = NamedEvent("autopay")

    @JvmField val BILLING: LoggableEvent = NamedEvent("paperless_billing")

    @JvmField val VIDEOS: LoggableEvent = NamedEvent("videos")

    /**
     * This is the service move event, the one that SourceEvent's parameters name.
     */
    @JvmField val source: LoggableEvent = NamedEvent("move_service")

    enum class Action : AnalyticsParameter {
        enroll_start,
        learn_more,
        modify_bank,
        modify_start,
        modify_complete,
        network_submit_error,
        settings_changed,
        terms,
        unenroll_complete,
        unenroll_start;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "autopay"
    }

    /**
     * This group shares enroll_start, learn_more and the unenroll names with Action; the key's
     * enum class and eventName keep them on separate events.
     */
    enum class AnalyticsEventType : AnalyticsParameter {
        enroll_complete,
        enroll_start,
        learn_more,
        unenroll_complete,
        unenroll_start;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "paperless_billing"
    }

    enum class Event : AnalyticsParameter {
        billing_videos;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "videos"
    }

    /**
     * The api_error and submit_error values here are move-service values, apart from the same
     * names in AnalyticsCategory2.
     */
    enum class SourceEvent : AnalyticsParameter {
        account_changed,
        commercial,
        complete_resolved,
        complete_unresolved,
        exit,
        api_error,
        submit_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "move_service"
    }
}
