/*
 * Turns each preferences snapshot into a Boolean saying whether the key is present, and emits that
 * Boolean downstream.
 */
package app.settings3

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class HasKeyCollector<T>(
    private val upstream: FlowCollector<Boolean>,
    private val key: Preferences.Key<T>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        upstream.emit(value.contains(key))
    }
}
