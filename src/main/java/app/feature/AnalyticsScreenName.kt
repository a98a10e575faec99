package app.feature

/** The outage screens' analytics (map, streetlight map, details), logged as parameters of the "outage" event. */
object AnalyticsScreenName : LoggableEvent {
    override val name: String get() = "outage"

    /** This event, for callers that name it as a field. */
    @JvmField val OUTAGE: LoggableEvent = this

    enum class Element : AnalyticsParameter {
        map;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "outage"
    }

    enum class Event : AnalyticsParameter {
        map,
        streetlight_map,
        view_details;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "outage"
    }
}
