package app.feature

/** The forgot-username analytics, logged as parameters of the "forgot_username" event: the steps of the account lookup and its way back to sign-in. */
object ResendCodeAnalyticsEvents : LoggableEvent {
    override val name: String = "forgot_username"

    enum class Action : AnalyticsParameter {
        send_code_cta,
        send_code_validated,
        account_selected_cta,
        resend_code_cta,
        return_to_signin;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "forgot_username"
    }
}
