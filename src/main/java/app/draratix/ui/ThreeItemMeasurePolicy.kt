/*
 * Measures two or three children and sizes the result to the width from q1.a_2.i(constraints). The
 * first child is measured with the full constraints, and the others are measured against the width
 * left after the first plus layoutConfig.s. The offsets are handed to ThreePlaceableLayout.
 */
package app.draratix.ui

import R0.A_2
import R0.B_2
import R0.C_2
import androidx.compose.ui.layout.MeasureScope
import app.ui.theme.Spacing
import kotlin.math.max

class ThreeItemMeasurePolicy(val layoutConfig: Spacing) : B_2 {
    override fun e(
        scope: MeasureScope,
        measurables: List<A_2>,
        constraints: Long
    ): C_2 {
        // Fewer than two measurables throws IndexOutOfBoundsException, and any measurables past
        // the third are never measured.
        val firstPlaceable = measurables[0].o(constraints)
        val secondIndent = firstPlaceable.width + scope.roundToPx(layoutConfig.s)
        // The items beside the first take the remaining width, but never less than the minimum width
        val secondMaxWidth =
            (q1.a_2.i(constraints) - secondIndent).coerceAtLeast(q1.a_2.k(constraints))
        val secondPlaceable = measurables[1].o(
            q1.a_2.b(constraints, 0, secondMaxWidth, 0, 0, 13)
        )
        val thirdPlaceable = measurables.getOrNull(2)?.o(
            q1.a_2.b(constraints, 0, secondMaxWidth, 0, 0, 13)
        )
        // Centre the second item against the first, or lift it when it is the taller one
        val secondY = if (firstPlaceable.height >= secondPlaceable.height) {
            firstPlaceable.height / 2 - secondPlaceable.height / 2
        } else {
            scope.roundToPx(layoutConfig.xs) * -1
        }
        // thirdY is computed even with no third item; with xs at 4 px the example gives 12 + 17 +
        // 4 = 33, and the height becomes max(40, 33) = 40.
        val thirdY = secondY + secondPlaceable.height + scope.roundToPx(layoutConfig.xs)

        // coerceAtLeast keeps the height at 1 when every item has zero height.
        val height = max(
            firstPlaceable.height,
            thirdY + (thirdPlaceable?.height ?: 0)
        ).coerceAtLeast(1)
        return scope.layout(
            q1.a_2.i(constraints),
            height,
            emptyMap(),
            ThreePlaceableLayout(
                firstPlaceable,
                secondPlaceable,
                secondIndent,
                secondY,
                thirdPlaceable,
                thirdY,
            )
        )
    }
}
