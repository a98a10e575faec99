/*
 * Five nested enums implement AnalyticsParameter the same way. The constant is its own key, its
 * declared name is the value, and "service_request" is the event name. That event name equals this
 * object's name, so any of these parameters pairs with this LoggableEvent.
 */
package app.feature

/** The service request screens' analytics (dates, account change, submit and its errors, payment methods, graphs, phone numbers), logged as parameters of the "service_request" event. */
object AnalyticsScreen : LoggableEvent {
    /**
     * Each nested enum writes this literal again in eventName rather than reading it, so a new
     * name has to be set in all five places.
     */
    override val name: String get() = "service_request"

    /** This event, for callers that name it as a field. */
    @JvmField val screen: LoggableEvent = this

    enum class Action : AnalyticsParameter {
        add_bank_complete,
        add_bank_start,
        add_card_complete,
        add_card_start,
        calendar_start_date,
        edit_payment_method,
        last_bill_graph_press,
        last_year_graph_press,
        /**
         * Event.submit_error yields the same value string, so the two differ only as key
         * constants.
         */
        submit_error;

        /**
         * Renaming a constant changes the logged value; for example, calendar_start_date logs
         * "calendar_start_date".
         */
        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "service_request"
    }

    /**
     * Inside this object, this nested enum shadows the top-level AnalyticsScreenName object that
     * belongs to the outage event.
     */
    enum class AnalyticsScreenName : AnalyticsParameter {
        phone_number_emergency_electric,
        phone_number_emergency_gas,
        phone_number_main;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "service_request"
    }

    enum class DisplayEvent : AnalyticsParameter {
        account_changed,
        calendar_stop_date,
        commercial,
        complete_resolved,
        complete_unresolved,
        exit,
        submit;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "service_request"
    }

    enum class Event : AnalyticsParameter {
        submit_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "service_request"
    }

    enum class SubmitErrorType : AnalyticsParameter {
        api_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "service_request"
    }
}
