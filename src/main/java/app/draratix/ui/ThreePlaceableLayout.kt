/*
 * Hands each placeable to scope.w with the offsets from ThreeItemMeasurePolicy, with the first at
 * 0, 0.
 */
package app.draratix.ui

import androidx.compose.ui.layout.Placeable

class ThreePlaceableLayout(
    val firstPlaceable: Placeable,
    val secondPlaceable: Placeable,
    val secondX: Int,
    val secondY: Int,
    val thirdPlaceable: Placeable?,
    val thirdY: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        scope.w(firstPlaceable, 0, 0, 0f)
        scope.w(secondPlaceable, secondX, secondY, 0f)
        // The third shares secondX with the second and is skipped when thirdPlaceable is null.
        thirdPlaceable?.let { placeable ->
            scope.w(placeable, secondX, thirdY, 0f)
        }
    }
}
