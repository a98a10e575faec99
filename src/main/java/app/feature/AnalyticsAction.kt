/*
 * The object is itself the "payment" event, and each nested enum is a group of its parameters. In
 * every group, key is the constant itself, value is its name and eventName is "payment", so any
 * constant logs as a parameter of this event. TERMS alone is a separate "terms" event.
 */
package app.feature

/** The payment analytics (amount, method, surcharge, confirmation channel), logged as parameters of the "payment" event; the terms link has its own event. */
object AnalyticsAction : LoggableEvent {
    override val name: String get() = "payment"

    /** This event, for callers that name it as a field. */
    @JvmField val payment: LoggableEvent = this

    /**
     * The terms link logs under its own event name rather than as a parameter of "payment".
     */
    @JvmField val TERMS: LoggableEvent = NamedEvent("terms")

    enum class Action : AnalyticsParameter {
        submit;

        // With the constant as key, its enum class tells which group a parameter belongs to.
        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "payment"
    }

    enum class AnalyticsEvent : AnalyticsParameter {
        add_temp_card,
        add_wallet_card,
        autopay,
        payment_amount_edit,
        payment_amount_option_custom,
        payment_amount_option_preset,
        payment_method_edit,
        reject_surcharge,
        screen_start_create,
        screen_start_update,
        switch_payment_method;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "payment"
    }

    /**
     * ConfirmationChannel and ContactMethod hold the same four names; only the enum class in key
     * tells them apart.
     */
    enum class ConfirmationChannel : AnalyticsParameter {
        both,
        email,
        none,
        text;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "payment"
    }

    enum class ContactMethod : AnalyticsParameter {
        both,
        email,
        none,
        text;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "payment"
    }

    enum class Event : AnalyticsParameter {
        add_payment_method,
        bank_complete,
        bill_breakdown,
        card_complete,
        view_terms;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "payment"
    }

    enum class Kind : AnalyticsParameter {
        additional_contact_expand,
        payment_date_edit;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "payment"
    }

    /**
     * Type shares bank_complete, card_complete and switch_payment_method with other groups, and
     * the key's enum class again tells them apart.
     */
    enum class Type : AnalyticsParameter {
        bank_complete,
        cancel,
        card_complete,
        switch_payment_method;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "payment"
    }
}
