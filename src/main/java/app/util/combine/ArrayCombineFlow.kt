package app.util.combine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Combines seven flows; their latest values are handed to the transform in the order of the flows.
class ArrayCombineFlow<T, R>(
    private val flows: Array<Flow<*>>,
    private val transform: suspend (T, String, Boolean, Boolean, Boolean, Boolean, Boolean) -> R
) : Flow<R> {
    /**
     * Casts are unchecked. flows needs at least seven entries in this order, and extras are
     * ignored. Nothing emits until every flow has emitted once.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<R>) = combine<Any?, R>(*flows) { values ->
        transform(
            values[0] as T,
            values[1] as String,
            values[2] as Boolean,
            values[3] as Boolean,
            values[4] as Boolean,
            values[5] as Boolean,
            values[6] as Boolean
        )
    }.collect(collector)
}
