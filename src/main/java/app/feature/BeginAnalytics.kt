package app.feature

/** The start of the begin flow, logged as a parameter of the "begin" event. */
object BeginAnalytics {
    enum class BeginEvents : AnalyticsParameter {
        begin;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "begin"
    }
}
