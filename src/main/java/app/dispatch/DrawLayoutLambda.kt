/*
 * Runs one of two callbacks chosen by opcode, both using the packed size and the owner given at
 * construction. Opcode 0 fills a rectangle while the owning ShaderHolder is active or selected;
 * any other opcode measures the first entry of the owner list and places it.
 */
package app.dispatch

import androidx.compose.ui.layout.y_2
import app.draw.stub.DrawScope2
import app.geometry.SizeHelper
import app.layout.MeasurableHolder
import collections.CollectionUtils2

class DrawLayoutLambda(
    val opcode: Int,
    val size: Long,
    val owner: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                val scope = p1 as DrawScope2
                val holder = owner as ShaderHolder
                if (holder.isActive.value as Boolean || holder.isSelected.value as Boolean) {
                    DrawScope2.fillRect(scope, size, 0L, 0.0f, 126)
                }
                return Unit
            }

            else -> {
                val layoutScope = p1 as y_2.a_2
                val measurable = CollectionUtils2.firstOrNull(owner as List<*>) as MeasurableHolder?
                if (measurable != null) {
                    val placeable = measurable.measure(size)
                    // A placeable whose a_5 is below layoutScope.D0(600) starts at half the width
                    // plus D0(50); a wider one is centred, so width 1000 and a_5 800 give x 100.
                    val x = if (placeable.a_5 < layoutScope.D0(600)) {
                        (SizeHelper.width(size) / 2) + layoutScope.D0(50)
                    } else {
                        (SizeHelper.width(size) - placeable.a_5) / 2
                    }
                    layoutScope.j(placeable, x, 0, 0.0f)
                }
                return Unit
            }
        }
    }
}
