package app.render

import android.graphics.Shader
import geometry.OptionalOffset

/**
 * [Brush] backed by a native [android.graphics.Shader].
 *
 * Subclasses implement [createShader] to build the shader for a given size
 * in pixels. The shader is kept in a [ShaderHolder] and reused until the
 * target size changes.
 */
abstract class ShaderBrush : Brush() {

    /** Cached shader holder; cleared for empty sizes. */
    @JvmField
    var cachedShader: ShaderHolder? = null

    /** Size for which [cachedShader] was produced. */
    @JvmField
    var cachedSize: Long = 9205357640488583168L

    /**
     * Creates the shader for the given [size].
     */
    abstract fun createShader(size: Long): Shader

    override fun applyTo(alpha: Float, size: Long, backingPaint: PaintState) {
        // Re-create the shader if the size has changed since the last call
        var shader = cachedShader
        // Rebuilds when there is no holder yet or the size differs from the one cached.
        if (shader == null || !OptionalOffset.areEqual(cachedSize, size)) {
            if (OptionalOffset.isEmpty(size)) {
                // Empty size: drop the cached shader
                cachedShader = null
                // With cachedShader null, the next call rebuilds whatever cachedSize holds.
                cachedSize = 9205357640488583168L
                shader = null
            } else {
                // An existing holder is reused; only its value is replaced.
                shader = cachedShader ?: ShaderHolder().also {
                    cachedShader = it
                }
                shader.value = createShader(size)
                cachedShader = shader
                cachedSize = size
            }
        }

        // Whenever this brush applies, the paint color is forced to Color2.DEFAULT.
        val targetColor = Color2.DEFAULT
        if (!Color2.isSame(backingPaint.getColor(), targetColor)) {
            backingPaint.setColor(targetColor)
        }

        // Assign shader to the backing paint
        if (backingPaint.getShader() != shader?.value as Shader?) {
            backingPaint.setShader(shader?.value as Shader?)
        }

        // Each paint setter runs only when its value actually differs.
        if (backingPaint.getAlpha() == alpha) {
            return
        }
        backingPaint.setAlpha(alpha)
    }
}
