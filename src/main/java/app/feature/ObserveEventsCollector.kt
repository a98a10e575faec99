package app.feature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Collects this flow on the main dispatcher while [lifecycleOwner] is at least in
 * [minActiveState], passing each value to [block].
 */
internal suspend fun <T> Flow<T>.observeAsEvents(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
) = lifecycleOwner.repeatOnLifecycle(minActiveState) {
    // Main.immediate skips re-dispatch when already on the main thread. Collection stops below
    // minActiveState and restarts when the owner returns to it.
    withContext(Dispatchers.Main.immediate) {
        collect { block(it) }
    }
}
