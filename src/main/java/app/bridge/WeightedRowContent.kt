/*
 * Places a body in a Box that takes a weighted share of the caller's Row. The Box's measured size
 * is written to a shared MutableState.
 */
package app.bridge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

class WeightedRowContent(
    val content: @Composable BoxScope.() -> Unit,
    val scope: MutableState<IntSize>,
) {
    @Composable
    fun Content(rowScope: RowScope) {
        // With weight 1f and no other weighted siblings, the Box takes all width left after the
        // unweighted children. For example, a 360-pixel row with a 48-pixel icon gives the Box 312
        // pixels.
        val mod = with(rowScope) { Modifier.weight(1f) }
        // Keeps the measured size of the weighted box in the shared state
        val onSizeChanged: (IntSize) -> Unit = remember { { size -> scope.value = size } }
        Box(
            modifier = mod.onSizeChanged(onSizeChanged),
            contentAlignment = Alignment.CenterStart,
        ) {
            content()
        }
    }
}
