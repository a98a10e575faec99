package app.feature

/** An analytics event known only by its name. */
class NamedEvent(override val name: String) : LoggableEvent
