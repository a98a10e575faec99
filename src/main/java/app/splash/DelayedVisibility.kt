package app.splash

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/**
 * Wait two seconds, then mark [visibleState] as visible when [sourceState] is true.
 */
suspend fun delayedVisibility(sourceState: State<Boolean>, visibleState: MutableState<Boolean>) {
    // Read once: if false now, later changes to sourceState are ignored.
    if (!sourceState.value) {
        return
    }
    delay(2000L)
    visibleState.value = true
}
