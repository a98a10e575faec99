package app.util.combine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Combines eight flows; their latest values are handed to the transform in the order of the flows.
class LabelCombineFlow<T, R>(
    private val flows: Array<Flow<*>>,
    private val transform: suspend (String, String, Boolean, T, Boolean, Boolean, Boolean, Boolean) -> R
) : Flow<R> {
    /**
     * flows needs at least eight entries in this order. A wrong Boolean or String fails at
     * emission, while a wrong T fails only where used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<R>) = combine<Any?, R>(*flows) { values ->
        transform(
            values[0] as String,
            values[1] as String,
            values[2] as Boolean,
            values[3] as T,
            values[4] as Boolean,
            values[5] as Boolean,
            values[6] as Boolean,
            values[7] as Boolean
        )
    }.collect(collector)
}
