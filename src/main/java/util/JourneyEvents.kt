package util

import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** The forgot-username journey's analytics, logged as parameters of the "forgot_username_journey" event. */
object JourneyEvents : LoggableEvent {
    override val name: String = "forgot_username_journey"

    enum class Step : AnalyticsParameter {
        verification_complete,
        answer_question_complete;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "forgot_username_journey"
    }
}
