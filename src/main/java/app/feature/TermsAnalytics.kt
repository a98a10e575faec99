package app.feature

/** Opening the terms, logged as a parameter of the "terms" event. */
object TermsAnalytics {
    enum class TermsEvents : AnalyticsParameter {
        view_terms;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "terms"
    }
}
