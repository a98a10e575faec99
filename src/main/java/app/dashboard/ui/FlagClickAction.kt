/*
 * Turns a click on a flag row into a single onToggle call that carries the entry's key and the
 * state after its current one.
 */
package app.dashboard.ui

import androidx.compose.ui.state.ToggleableState
import app.settings3.FeaturesManager.FeatureKey

class FlagClickAction(
    val onToggle: Function2<FeatureKey<Boolean>, ToggleableState, Unit>,
    val entry: Map.Entry<FeatureKey<Boolean>, ToggleableState>
) :
    Function0<Unit> {
        override fun invoke() {
            val key: FeatureKey<Boolean> = entry.key
            // Each click moves the flag on: On -> Off -> Indeterminate -> On
            val next: ToggleableState
            when (entry.value) {
                ToggleableState.On -> {
                    next = ToggleableState.Off
                }
                ToggleableState.Off -> {
                    next = ToggleableState.Indeterminate
                }
                ToggleableState.Indeterminate -> {
                    next = ToggleableState.On
                }
            }
            // The map itself is not changed here. For example, an entry at Off sends (key,
            // Indeterminate), and the caller must store that state for the next click to advance.
            onToggle.invoke(key, next)
        }
    }
