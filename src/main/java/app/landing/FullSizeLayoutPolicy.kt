/*
 * A B_2 whose single method reads a width and a height from the packed constraints and returns
 * measurables.K with them, an empty map and a DrawLayoutLambda built from 1, the constraints and
 * the list.
 */
package app.landing

import R0.A_2
import R0.B_2
import R0.C_2
import androidx.compose.ui.layout.t_2
import app.dispatch.DrawLayoutLambda

object FullSizeLayoutPolicy : B_2 {
    override fun e(
        measurables : t_2,
        measure     : List<A_2>,
        constraints : Long
    ): C_2 {
        val width  = q1.a_2.i(constraints)
        val height = q1.a_2.h(constraints)
        return measurables.K(width, height, emptyMap(), DrawLayoutLambda(1, constraints, measure))
    }
}
