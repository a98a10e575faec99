package com.zalbetia.dxa.core.flows

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.sample

/**
 * Holds shared flows of Long values for screenshots and scrolls. Both are built alike, so they
 * behave alike.
 */
class SharedFlowsStore {
   val screenshotsMutableSharedFlow: MutableSharedFlow<Long> = MutableSharedFlow(replay = 1)
   val scrollsMutableSharedFlow: MutableSharedFlow<Long> = MutableSharedFlow(replay = 1)
}

/**
 * At most one value per period: the latest one that arrived during it.
 */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.steady(periodMillis: Int): Flow<T> = sample(periodMillis.toLong())
