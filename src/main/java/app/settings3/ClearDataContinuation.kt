/*
 * Removes one preferences key from a mutable preferences instance when invoked; other entries stay
 * unchanged.
 */
package app.settings3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class ClearDataContinuation(
    private val scope: MutablePreferences,
    private val key: Preferences.Key<*>,
) {
    fun invoke() {
        scope.remove(key)
    }
}
