/*
 * A singleton category named "preferences" nests a one-value event enum. Its key is the constant,
 * its value that constant's name, and its event name is the category's.
 */
package feature

import app.feature.AnalyticsParameter
import app.feature.LoggableEvent

/** The alert preferences' save, logged when it starts. */
object PreferencesScreen : LoggableEvent {
    override val name: String = "preferences"

    enum class Event : AnalyticsParameter {
        alert_preferences_start;

        override val key: Enum<*> get() = this
        override val value: String get() = name
        override val eventName: String get() = "preferences"
    }
}
