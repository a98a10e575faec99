package app.feature

/** An analytics event that is logged under its name. */
interface LoggableEvent {
    val name: String
}
