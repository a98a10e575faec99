package com.zalbetia.dxa.core.batch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Coroutine body that keeps running batch passes while its scope is active.
 */
internal class BatchLoopContinuation(
    private val orchestrator: BatchOrchestrator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        orchestrator.running = true

        // Alternate between waiting and running a batch pass until the scope is cancelled
        while (scope.isActive) {
            // The wait comes first, so even the first pass runs only after a delay.
            orchestrator.waitDelay()

            // The time is read after the wait, so each pass gets its actual start time.
            val clock0 = System.currentTimeMillis()
            orchestrator.runLoop(clock0)
        }
    }
}
