/*
 * Places a sliding indicator and equal-width segments for a layout, reading the indicator's
 * animated position at placement time.
 */
package app.bridge

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable

class SegmentLayout(
    private val placeable: Placeable,
    private val itemWidth: Int,
    private val placeables: List<Placeable>,
    private val indicatorState: MutableState<IndicatorAnimation>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Position is in segment units: 1.5 with itemWidth 100 puts the indicator at x 150,
        // halfway between segments 1 and 2.
        val indicatorX = (indicatorState.value.position.value * itemWidth).toInt()
        with(scope) {
            placeable.place(indicatorX, 0, 0f)
            // Segments are drawn above the indicator
            placeables.forEachIndexed { i, p ->
                p.place(i * itemWidth, 0, 1f)
            }
        }
    }


}
