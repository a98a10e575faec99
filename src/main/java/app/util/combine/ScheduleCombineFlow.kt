/*
 * Collecting runs combine over the array: nothing is emitted until every flow has a value, then
 * each upstream change yields one transform result.
 */
package app.util.combine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Combines twelve flows; their latest values are handed to the transform in the order of the flows.
class ScheduleCombineFlow<T, R>(
    private val flows: Array<Flow<*>>,
    private val transform: suspend (T, Int, String, String, String, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean) -> R
) : Flow<R> {
    /**
     * Needs at least twelve flows; a value of the wrong type in an Int, String or Boolean slot
     * throws on cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<R>) = combine<Any?, R>(*flows) { values ->
        transform(
            values[0] as T,
            values[1] as Int,
            values[2] as String,
            values[3] as String,
            values[4] as String,
            values[5] as Boolean,
            values[6] as Boolean,
            values[7] as Boolean,
            values[8] as Boolean,
            values[9] as Boolean,
            values[10] as Boolean,
            values[11] as Boolean
        )
    }.collect(collector)
}
