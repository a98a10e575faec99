/*
 * Holds an animatable position starting at sizeInit and a linear tween lasting length
 * milliseconds, plus a Saver for state restoration.
 */
package app.bridge

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.saveable.mapSaver

class IndicatorAnimation(
    sizeInit: Int,
    val length: Int
) {
    val position = Animatable(sizeInit.toFloat())
    val animationSpec = tween<Float>(
        durationMillis = length,
        easing = LinearEasing
    )
    companion object {
        // Restoring truncates the saved float toward zero, so a position of 12.7 comes back as 12
        // and the animation resumes from there.
        val Saver = mapSaver(
            save = { mapOf("size" to it.position.value, "length" to it.length) },
            restore = { IndicatorAnimation((it["size"] as Float).toInt(), it["length"] as Int) }
        )
    }
}
