package app.feature

/** One analytics parameter: its key, its value and the event it is logged under. */
interface AnalyticsParameter {
    val key: Enum<*>
    val value: String
    val eventName: String
}
