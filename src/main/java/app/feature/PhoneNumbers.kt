package app.feature

/** Calls to the utility's phone numbers and the outage report's steps, logged as parameters of the "outage_contact" event. */
enum class PhoneNumbers : AnalyticsParameter {
    map,
    phone_number_emergency_electric,
    phone_number_emergency_gas,
    phone_number_main,
    report_complete,
    report_outage;

    override val key: Enum<*> get() = this
    override val value: String get() = name
    override val eventName: String get() = "outage_contact"
}
