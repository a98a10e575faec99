/*
 * Backs InteractionChannel with one MutableSharedFlow that serves both emit paths and every
 * collector.
 */
package app.focus

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class InteractionChannelImpl : InteractionChannel {
    /**
     * replay = 1 gives a new collector the latest interaction first. DROP_OLDEST makes tryEmit
     * always succeed and emit never suspend.
     */
    private val flow = MutableSharedFlow<Interaction>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun emit(interaction: Interaction) {
        flow.emit(interaction)
    }

    override fun tryEmit(interaction: Interaction) = flow.tryEmit(interaction)

    override fun asSharedFlow(): MutableSharedFlow<Interaction> = flow
}
