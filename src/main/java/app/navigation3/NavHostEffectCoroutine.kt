package app.navigation3

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

/**
 * Needs at least two entries: index size - 2 is out of range otherwise; with one entry it would be
 * -1 and the lookup throws.
 */
internal suspend fun NavHostEffectCoroutine(
    transitionState: SeekableTransitionState<NavBackStackEntry>,
    mutableStateHolder: MutableState<List<NavBackStackEntry>>,
    radioOption: FloatState
) {
    // Seek towards the entry just below the top of the back stack.
    val previousEntry = mutableStateHolder.value[mutableStateHolder.value.size - 2]
    transitionState.seekTo(radioOption.floatValue, previousEntry)
}
