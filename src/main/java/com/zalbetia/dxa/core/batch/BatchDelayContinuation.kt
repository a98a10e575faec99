package com.zalbetia.dxa.core.batch

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs a single batch pass at the current time.
 */
internal class BatchDelayContinuation(
    private val orchestrator: BatchOrchestrator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs exactly one pass right away, with no wait before it.
        orchestrator.runLoop(System.currentTimeMillis())
    }
}
