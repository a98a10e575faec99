/*
 * The top-level constants are plain enum values with no parameter role. Error and Info are
 * AnalyticsParameter groups whose eventName comes from EnrollmentEvents.EVENT_NAME, so the
 * unenrollment start, finish and failure log as parameters of that one event. Their value is the
 * constant's name, so renaming one changes the logged value.
 */
package app.feature

/** The analytics events the app logs by name. */
enum class AnalyticsEvent {
    accept_surcharge,
    account_verify,
    add_temp_card,
    add_wallet_card,
    additonal_contact_email,
    additonal_contact_phone,
    autoPayStart,
    autopay,
    budgetBillingStart,
    card_selected,
    create_payment_bank_complete,
    create_payment_card_complete,
    create_payment_network_complete,
    create_payment_network_error,
    create_payment_network_start,
    delete_payment_network_complete,
    delete_payment_network_error,
    delete_payment_network_start,
    error_retry,
    fetch_wallet_network_refresh,
    history_view_more_upcoming_header,
    homeProfileNetworkComplete,
    homeProfileStart,
    homeProfileSubmit,
    launch_autopay,
    launch_paperless,
    makePaymentNext,
    makePaymentStart,
    paperlessEBillNetworkComplete,
    paperlessEBillStart,
    paperlessEBillSubmit,
    paymentNetworkComplete,
    payment_amount_edit,
    payment_amount_option_custom,
    payment_amount_option_preset,
    payment_method_edit,
    personalizeHomeComplete,
    personalizeHomeStart,
    reject_surcharge,
    reportOutageNetworkComplete,
    reportOutageStart,
    reportOutageSubmit,
    resend_code_cta,
    reviewPaymentSubmit,
    screen_start_create,
    screen_start_update,
    switch_payment_method,
    unenroll_cancel,
    unenroll_confirm,
    update_payment_bank_complete,
    update_payment_card_complete,
    update_payment_network_complete,
    update_payment_network_error,
    update_payment_network_start;

    /** Events of the user's actions. */
    enum class Action {
        /**
         * Action holds a single event and, unlike Error and Info, is not a parameter group.
         */
        launch_assistance
    }

    /** Events of failures (budget billing unenrollment), logged as parameters. */
    enum class Error : AnalyticsParameter {
        unenroll_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = EnrollmentEvents.EVENT_NAME
    }

    /** Events that report progress (budget billing unenrollment), logged as parameters. */
    enum class Info : AnalyticsParameter {
        unenroll_start,
        unenroll_complete;

        /**
         * As in Error, key is the constant itself and eventName is read from EnrollmentEvents on
         * each access, so both groups always name the same event.
         */
        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = EnrollmentEvents.EVENT_NAME
    }
}
