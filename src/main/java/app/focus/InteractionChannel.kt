/*
 * Contract for sending interactions, with or without suspending, and for exposing the backing
 * flow.
 */
package app.focus

import kotlinx.coroutines.flow.MutableSharedFlow

interface InteractionChannel {
    suspend fun emit(interaction: Interaction)
    fun tryEmit(interaction: Interaction): Boolean
    fun asSharedFlow(): MutableSharedFlow<Interaction>
}
