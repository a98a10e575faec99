package app.feature

/** Event names of the legacy billing screens, with their parameters. */
object EventType {
    /** The billing event, under which the wallet's changes are logged. */
    @JvmField val BILLING: LoggableEvent = NamedEvent("billing")

    enum class Action : AnalyticsParameter {
        delete_payment_method;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "billing"
    }
}
