package app.feature

/** Taps on the menus' entries (videos, outage, sign-in), logged as parameters of the "click" event. */
enum class ClickEvents : AnalyticsParameter {
    billing_videos,
    report_outage_press,
    sign_in_register_press,
    view_outage_press;

    override val key: Enum<*> get() = this
    override val value: String get() = name
    override val eventName: String get() = "click"
}
