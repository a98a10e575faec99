/*
 * Keeps a boolean state that is true while any focus interaction remains unmatched by an unfocus.
 * collect suspends until its coroutine is cancelled, because a shared flow never completes.
 */
package app.focus

import app.compose.runtime.MutableStateHolder

internal class FocusCollector(
    private val interactionSource: InteractionChannel,
    private val isFocusedState: MutableStateHolder<Boolean>
) {
    suspend fun collect() {
        // remove compares by equality, so an Unfocus for a focus that was never seen leaves the
        // list unchanged.
        val pastFocusEvents = mutableListOf<Interaction>()
        interactionSource.asSharedFlow().collect { interaction ->
            when (interaction) {
                is Focus -> pastFocusEvents.add(interaction)
                is Unfocus -> pastFocusEvents.remove(interaction.focus)
            }
            // For example, two Focus events followed by one Unfocus leave one entry, so the state
            // stays true.
            val isFocused = pastFocusEvents.isNotEmpty()
            isFocusedState.value = isFocused
        }
    }
}
