/*
 * Provides a cold flow that runs in one of two modes. In one mode it reports, for each upstream
 * preferences snapshot, whether a key is present. In the other it combines two flows through a
 * suspending transform. The private constructor stores the sources and transform untyped, and
 * collect casts them back according to the mode set by the public constructor.
 */
package app.settings3

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class ConditionalFlow<T> private constructor(
    private val mode: Int,
    private val sources: Any,
    private val transform: Any,
) : Flow<T> {
    // Mode 0: emits whether the upstream preferences contain the given key.
    constructor(upstream: Flow<Preferences>, key: Preferences.Key<*>) : this(0, upstream, key)

    // Mode 1: combines the given flows with the transform.
    constructor(flows: Array<Flow<*>>, transform: suspend (Any?, Any?) -> T) : this(1, flows, transform)

    override suspend fun collect(collector: FlowCollector<T>) {
        when (mode) {
            // Mode 0 only makes sense when T is Boolean, because the collector is cast to a
            // Boolean collector.
            0 -> (sources as Flow<Preferences>).collect(
                HasKeyCollector(collector as FlowCollector<Boolean>, transform as Preferences.Key<Any>),
            )
            else -> {
                val flows = sources as Array<Flow<Any?>>
                // Only the first two array entries are combined, and nothing is emitted until each
                // has emitted at least once.
                combine(flows[0], flows[1], transform as suspend (Any?, Any?) -> T).collect(collector)
            }
        }
    }
}
