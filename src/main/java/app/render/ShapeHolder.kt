package app.render

import shapes.RectBuilder
import unit.Density
import unit.LayoutDirection

object ShapeHolder {
    /**
     * RectangleShape has no fields, so this one shared instance serves every caller.
     */
    @JvmField
    val RectangleShape: RectangleShape = RectangleShape()

    // Rectangular shape that ignores layout direction and density
    class RectangleShape : Shape {
        // Produces a rectangular outline of the given size
        override fun createOutline(
            size: Long,
            layoutDirection: LayoutDirection,
            density: Density,
        ): Outline2 = Outline2.RectOutline(RectBuilder.fromOffsetAndSize(0L, size))

        override fun toString(): String = "RectangleShape"
    }
}
