package analytics

import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** The payment review's analytics, logged as parameters of the "payment_review" event: the payment terms viewed. */
object PaymentReviewEvents : LoggableEvent {
    override val name: String = "payment_review"

    enum class Action : AnalyticsParameter {
        view_terms;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "payment_review"
    }
}
