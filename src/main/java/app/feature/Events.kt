package app.feature

/** The home screen's analytics (cards, personalize, default payment method), logged as parameters of the "home" event. */
object Events : LoggableEvent {
    override val name: String get() = "home"

    /** This event, for callers that name it as a field. */
    @JvmField val instance: LoggableEvent = this

    /** This event, for callers that name it as a field. */
    @JvmField val category: LoggableEvent = this

    enum class EventCategory : AnalyticsParameter {
        bill_choose_default_payment_method,
        personalize_banner,
        personalize_complete,
        projected_bill_electric_press,
        projected_bill_gas_press,
        projected_card_header,
        usage_card_header,
        usage_cta;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "home"
    }

    enum class Type : AnalyticsParameter {
        weather_tip;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "home"
    }
}
