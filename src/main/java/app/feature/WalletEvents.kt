package app.feature

/** The payment provider form's analytics (its key request and a saved method), logged as parameters of the "wallet" event. */
object WalletEvents : LoggableEvent {
    override val name: String get() = "wallet"

    enum class Type : AnalyticsParameter {
        add_payment_method_success,
        fetch_encryption_key_network_complete,
        fetch_encryption_key_network_error,
        fetch_encryption_key_network_start;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "wallet"
    }
}
