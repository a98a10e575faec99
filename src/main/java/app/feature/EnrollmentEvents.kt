package app.feature

/**
 * The budget billing analytics, logged as parameters of the "budget_billing" event: the
 * enrollment's steps, its failure, and the reason an ineligible account was shown.
 */
object EnrollmentEvents {
    const val EVENT_NAME = "budget_billing"

    enum class Progress : AnalyticsParameter {
        enroll_start,
        enroll_complete;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = EVENT_NAME
    }

    enum class Failure : AnalyticsParameter {
        enroll_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = EVENT_NAME
    }

    enum class Ineligible : AnalyticsParameter {
        ineligible_large_commercial,
        ineligible_small_commercial,
        ineligible_past_due,
        ineligible_finaled,
        ineligible_new_account,
        ineligible_nem,
        ineligible_general;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = EVENT_NAME
    }
}
