/*
 * Collecting runs combine over the array: no result until each flow has emitted, then one per
 * upstream change, built from the latest values by position.
 */
package app.util.combine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Combines eleven flows; their latest values are handed to the transform in the order of the flows.
class StatusCombineFlow<T1, T2, R>(
    private val flows: Array<Flow<*>>,
    private val transform: suspend (T1, String, Boolean, String, Boolean, String, Boolean, String, Boolean, Boolean, T2) -> R
) : Flow<R> {
    /**
     * Needs at least eleven flows; the T1 and T2 casts are unchecked, so a mismatch there surfaces
     * only where the value is used, not at this cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<R>) = combine<Any?, R>(*flows) { values ->
        transform(
            values[0] as T1,
            values[1] as String,
            values[2] as Boolean,
            values[3] as String,
            values[4] as Boolean,
            values[5] as String,
            values[6] as Boolean,
            values[7] as String,
            values[8] as Boolean,
            values[9] as Boolean,
            values[10] as T2
        )
    }.collect(collector)
}
