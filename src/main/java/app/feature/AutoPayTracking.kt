package app.feature

/** The AutoPay unenroll sheet's choices, logged as parameters of the "autopay" event. */
object AutoPayTracking {
    enum class AnalyticsEvent : AnalyticsParameter {
        unenroll_cancel,
        unenroll_confirm;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "autopay"
    }
}
