package app.bridge

class RingFadeDrawer(
    val color: Long,
    val radius: Float,
    val center: Long,
    val progressState: h0.o1_2<Float>
) : (C0.c_2) -> Unit {
    override fun invoke(scope: C0.c_2) {
        scope.x1()
        // circle grows with the progress up to the full radius
        val progress = progressState.value * radius
        // Example: progress 0.5 with radius 200 draws a circle of radius 100.
        C0.e_2.y0(scope, color, progress, center, null, 120)
    }
}
