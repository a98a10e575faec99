/*
 * Four of the enums name "api_error" as their event, which matches this object's name. Category
 * names "stop_service" instead, which matches the stopService event, so its parameter goes with
 * that event and not with this object. Each value is the constant's declared name.
 */
package app.feature

/** Failed and resolved requests, logged as parameters of the "api_error" event; the stop-service event has its own. */
object ApiErrorCategory : LoggableEvent {
    override val name: String get() = "api_error"

    /**
     * This is a separate NamedEvent, not this object; Category's eventName has to stay equal to
     * its name.
     */
    @JvmField val stopService: LoggableEvent = NamedEvent("stop_service")

    enum class Action : AnalyticsParameter {
        submit;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "api_error"
    }

    enum class ApiErrorType : AnalyticsParameter {
        api_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "api_error"
    }

    enum class Category : AnalyticsParameter {
        commercial;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "stop_service"
    }

    enum class Event : AnalyticsParameter {
        /**
         * ApiErrorType.api_error gives the same value, so only the key tells the two apart.
         */
        api_error;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "api_error"
    }

    enum class EventType : AnalyticsParameter {
        complete_resolved,
        complete_unresolved;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "api_error"
    }
}
