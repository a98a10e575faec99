package app

import android.os.Build
import android.widget.EdgeEffect
import androidx.compose.ui.unit.Density
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt

/**
 * Fling and edge-effect helpers that depend on the running SDK level.
 */
object EdgeEffectHelper {
    /**
     * Lets [edgeEffect] absorb [velocity] when the resulting fling distance fits within the
     * effect's current distance scaled by [distanceForFullAbsorb]. Returns the consumed velocity,
     * or 0 when nothing was absorbed.
     */
    fun absorbEdge(edgeEffect: EdgeEffect, velocity: Float, distanceForFullAbsorb: Float, density: Density): Float {
        // Gravity in inches per second squared, scaled to pixels for this density.
        val physicalCoefficient: Double = (density.density * 386.0878f * 160f * 0.84f).toDouble()
        val initialVelocity: Double = (abs(velocity) * 0.35f).toDouble()
        val scaledFriction: Double = SpringConstants.friction * physicalCoefficient
        // The ratio of initial velocity to scaled friction feeds the deceleration curve that gives
        // the fling distance.
        val log = ln(initialVelocity / scaledFriction)
        val flingDistance =
            (exp(SpringConstants.decelerationRate / SpringConstants.decelerationRateMinusOne * log) * scaledFriction).toFloat()
        val sdk = Build.VERSION.SDK_INT
        // Before API 31 no distance is read and the threshold is 0, so absorption happens only
        // when the fling distance is 0.
        return if (flingDistance <= (if (sdk >= 31) EdgeEffectCompat.getDistance(edgeEffect) else 0f) * distanceForFullAbsorb) {
            // Rounded because onAbsorb takes whole pixels per second.
            val roundedVelocity = velocity.roundToInt()
            if (sdk >= 31) {
                edgeEffect.onAbsorb(roundedVelocity)
            } else if (edgeEffect.isFinished) {
                edgeEffect.onAbsorb(roundedVelocity)
            }
            // The full velocity counts as consumed whenever the threshold is met.
            velocity
        } else {
            0f
        }
    }
}
